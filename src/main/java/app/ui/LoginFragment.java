/*
 * Drives the login and sign-up screen. x() inflates fragment_login, checks every required child
 * view, and wires key and click listeners. It then shows either the saved account card or the
 * login form. When no login is stored, it asks the server for a pairing code through
 * requestLoginCode, and DetailHolder receives the reply. onKey turns focus moves between the two
 * tabs into the mode field, which submitCredentials reads to choose login or signup, and
 * LoginCallback handles that reply. The view fields, handler, timeoutTask and apiServer are
 * public, and LoginCallback reads and changes them.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradelin.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dradelin.activity.MainActivity;
import com.dradelin.utility.ApiServerLoad;

import app.avatar.AvatarDrawables;
import app.databinding.AccountCardBinding;
import app.databinding.LoginLayoutBinding;
import app.diagnostic.DialogUtils;
import app.drawable.TextDrawableBuilder;
import app.layout.LoadingOverlayBinding;
import app.net.ApiService;
import app.tasks.DispatchRunnable;
import app.util.JsonUtils;
import network.DetailHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoginFragment extends androidx.leanback.app.d_2 implements View.OnKeyListener {

	// Modes: "1" = Login, "2" = Sign up
	public String mode = "1";
	public boolean firstLoad = true;
	// Cleared while an account refresh is in flight (ActionClickListener 2), set again by AccountCallback.
	public boolean refreshPending = true;
	public String pendingCode = "";

	// View references
	public RelativeLayout formContainer, loadingOverlay;
	public TextView loginTab, signupTab, submitLabel;
	public LinearLayout loginFormLayout;
	public LinearLayout nameLayout, emailLayout, passwordLayout;
	public EditText nameField, emailField, passwordField;
	public RelativeLayout loggedInLayout;
	public ImageView avatarView;
	public TextView codeText;
	public LoginLayoutBinding binding;

	/**
	 * Bound to the main looper, so its tasks run on the UI thread. LoginCallback removes
	 * timeoutTask from it on a successful login.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created in x(), so it is null until the view is created. requestLoginCode, submitCredentials
	 * and LoginCallback all use it.
	 */
	public ApiServerLoad apiServer;

	/**
	 * Never assigned in this class. LoginCallback null-checks it before cancelling.
	 */
	public DispatchRunnable timeoutTask;
	public MainActivity mainActivity;

	// Whole days left until the given date (rounded up, never negative), 0 if it cannot be parsed
	public static int parseExpiryDays(LoginFragment fragment, String date) {
		int days = 0;
		// A null, empty or blank date also returns 0 without trying any pattern.
		if (date != null && !date.trim().isEmpty()) {
			String trimmed = date.trim();
			// Patterns are tried in order and the first that parses wins. parse reads from the
			// start and may stop early, so a date followed by a time matches a date-only pattern
			// and the time is dropped.
			String[] patterns = {"dd-MM-yyyy", "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss", "dd/MM/yyyy",
					"yyyy/MM/dd"};
			Date parsed = null;
			for (int i = 0; i < 6; i++) {
				String pattern = patterns[i];
				try {
					// Locale.US keeps digit parsing independent of the device locale. Non-lenient
					// parsing rejects out-of-range fields, so a four-digit year read as dd fails
					// and the next pattern is tried.
					SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
					format.setLenient(false);
					parsed = format.parse(trimmed);
					if (parsed != null) {
						break;
					}
				} catch (Exception e) {}
			}
			if (parsed != null) {
				long diff = parsed.getTime() - System.currentTimeMillis();
				long wholeDays = diff / 86400000L;
				// Any part day rounds up. 1.5 days ahead gives wholeDays 1 and a positive
				// remainder, so 2. Exactly 3 days gives 3. Half a day past gives 0 from truncation
				// toward zero and a negative remainder, and max keeps any past date at 0.
				days = (int) Math.max(0L, diff % 86400000L > 0L ? wholeDays + 1L : wholeDays);
			}
			return days;
		}
		return days;
	}

	@Override
	public final View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each required child is looked up in a fixed order, and missingId holds the ID about to
		// be checked. When a lookup fails, the nesting falls through to the throw at the end,
		// which names that view's resource.
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		int missingId = 2131427382;
		LinearLayout formRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427382);
		if (formRow != null) {
			missingId = 2131427654;
			LinearLayout firstInputRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427654);
			if (firstInputRow != null) {
				missingId = 2131427655;
				EditText firstInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427655);
				if (firstInput != null) {
					missingId = 2131427824;
					if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427824) != null) {
						missingId = 2131427910;
						View overlayView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427910);
						if (overlayView != null) {
							LoadingOverlayBinding overlayBinding = LoadingOverlayBinding.bind(overlayView);
							missingId = 2131427913;
							RelativeLayout formContainerView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427913);
							if (formContainerView != null) {
								missingId = 2131427914;
								if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131427914) != null) {
									missingId = 2131428021;
									LinearLayout secondInputRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428021);
									if (secondInputRow != null) {
										missingId = 2131428022;
										TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428022);
										if (labelText != null) {
											missingId = 2131428023;
											EditText secondInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428023);
											if (secondInput != null) {
												missingId = 2131428084;
												EditText thirdInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428084);
												if (thirdInput != null) {
													missingId = 2131428122;
													LinearLayout thirdInputRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428122);
													if (thirdInputRow != null) {
														missingId = 2131428123;
														if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428123) != null) {
															// From here on, missingId is set only in the else
															// branches below, after a lookup has failed.
															if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428124) != null) {
																TextView firstTab = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428219);
																if (firstTab != null) {
																	TextView secondTab = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428220);
																	if (secondTab != null) {
																		if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428357) != null) {
																			View cardView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131428380);
																			if (cardView != null) {
																				// Children of the account card are looked up inside
																				// cardView. A missing one is reported through
																				// missingCardId and the card's resources rather than
																				// missingId.
																				int missingCardId = 2131427410;
																				TextView cardFirstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131427410);
																				if (cardFirstText != null) {
																					missingCardId = 2131427412;
																					if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131427412) != null) {
																						missingCardId = 2131427722;
																						TextView cardSecondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131427722);
																						if (cardSecondText != null) {
																							missingCardId = 2131428217;
																							RelativeLayout cardFirstRow = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131428217);
																							if (cardFirstRow != null) {
																								missingCardId = 2131428269;
																								RelativeLayout cardSecondRow = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131428269);
																								if (cardSecondRow != null) {
																									missingCardId = 2131428377;
																									TextView cardThirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131428377);
																									if (cardThirdText != null) {
																										missingCardId = 2131428379;
																										ImageView cardAvatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131428379);
																										if (cardAvatar != null) {
																											RelativeLayout cardRoot = (RelativeLayout) cardView;
																											missingCardId = 2131428378;
																											TextView cardFourthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(cardView, 2131428378);
																											if (cardFourthText != null) {
																												// Reached only when every lookup succeeded. The card
																												// binding is nested into the layout binding, which
																												// the rest of the fragment uses through binding.
																												AccountCardBinding cardBinding = new AccountCardBinding(cardFirstText, cardSecondText, cardFirstRow,
																														cardSecondRow, cardThirdText, cardAvatar, cardRoot, cardFourthText);
																												binding = new LoginLayoutBinding((RelativeLayout) view, formRow, firstInputRow, firstInput,
																														overlayBinding, formContainerView, secondInputRow, labelText, secondInput, thirdInput,
																														thirdInputRow, firstTab, secondTab, cardBinding);
																												mainActivity = (MainActivity) g();

																												// init saved data
																												apiServer = new ApiServerLoad(g());

																												// initialize views
																												loginTab = binding.loginTabView;
																												signupTab = binding.signupTabView;
																												nameLayout = binding.nameLayout;
																												emailLayout = binding.emailLayout;
																												passwordLayout = binding.passwordLayout;
																												submitLabel = binding.submitLabel;
																												nameField = binding.nameField;
																												emailField = binding.emailField;
																												passwordField = binding.passwordField;
																												formContainer = binding.formContainer;
																												// The overlay view lives inside the separately bound
																												// loading overlay layout.
																												loadingOverlay = binding.loadingOverlay.loadingOverlay;
																												loginFormLayout = binding.loginFormLayout;
																												loggedInLayout = binding.actionCard.loggedInLayout;

																												// set listeners
																												signupTab.setOnKeyListener(this);
																												loginTab.setOnKeyListener(this);
																												nameField.setOnKeyListener(this);
																												emailField.setOnKeyListener(this);
																												passwordField.setOnKeyListener(this);
																												passwordLayout.setOnKeyListener(this);
																												formContainer.setOnKeyListener(this);
																												// default state
																												loadingOverlay.setVisibility(View.GONE);
																												loginTab.requestFocus();
																												signupTab.setTextColor(Color.GRAY);

																												View rootView = binding.rootView;
																												// avatarView and codeText are found by ID on the
																												// root, not through the binding. codeText is set
																												// here, before requestLoginCode below writes to it.
																												avatarView = (ImageView) rootView.findViewById(2131428123);
																												codeText = (TextView) rootView.findViewById(2131428357);
																												// A stored login shows the account card filled from
																												// saved values, with no network request. Otherwise
																												// the form is shown and a pairing code is requested.
																												if (apiServer.getLoginStatus()) {
																													loggedInLayout.setVisibility(View.VISIBLE);
																													loginFormLayout.setVisibility(View.GONE);
																													View logoContainer = rootView.findViewById(2131428124);
																													if (logoContainer != null) logoContainer.setVisibility(View.GONE);

																													String user = apiServer.getUser();
																													// gmail and title_plan are read straight from the
																													// preferences, with an empty string when absent.
																													String gmail = apiServer.prefs.getString("gmail", "");
																													String title_plan = apiServer.prefs.getString("title_plan", "");
																													String expire = apiServer.getExpire();
																													mainActivity.showAccountInfo(user, 0, expire);

																													binding.actionCard.nameText.setText(user);
																													binding.actionCard.titleText.setText(title_plan);

																													// An empty stored user name has no avatar letter.
																													String baseName = AvatarDrawables.initialOf(user);
																													binding.actionCard.emailText.setText(gmail);
																													((TextView) ((AccountCardBinding) binding.actionCard).expireText).setText(expire);
																													ImageView avatar = binding.actionCard.avatar;
																													TextDrawableBuilder builder = AvatarDrawables.builder();
																													builder.font = Typeface.DEFAULT_BOLD;
																													// The avatar is drawn as in LoginCallback: a bold
																													// text drawable of the upper-cased initial, colored
																													// by that initial.
																													avatar.setImageDrawable(
																															builder.build(baseName.toUpperCase(), DialogUtils.colorForKey(baseName.toUpperCase())));
																												} else {
																													loggedInLayout.setVisibility(View.GONE);
																													loginFormLayout.setVisibility(View.VISIBLE);
																													requestLoginCode();
																												}

																												// Each click target gets its own ActionClickListener,
																												// told apart by the index 0, 1 or 2.
																												formContainer.setOnClickListener(new ActionClickListener(this, 0));
																												binding.actionCard.firstActionRow
																														.setOnClickListener(new ActionClickListener(this, 1));
																												binding.actionCard.secondActionRow
																														.setOnClickListener(new ActionClickListener(this, 2));
																												// super.x runs after the views are set up. Its
																												// return value is dropped and the bound root view is
																												// returned.
																												super.x(inflater, container, savedInstanceState);
																												return binding.rootView;
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																				// Reached when a card child is missing; the message
																				// names it by resource name.
																				String resourceName = cardView.getResources().getResourceName(missingCardId);
																				throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
																			}
																			// Reached only when cardView is null, since the
																			// branch above returns or throws. The else branches
																			// here record the ID whose lookup failed.
																			missingId = 2131428380;
																		} else {
																			missingId = 2131428357;
																		}
																	} else {
																		missingId = 2131428220;
																	}
																} else {
																	missingId = 2131428219;
																}
															} else {
																missingId = 2131428124;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any outer lookup failed; missingId names the first missing view.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void requestLoginCode() {
		// Shows a placeholder until the pairing reply arrives. Skipped when codeText is still
		// null.
		if (codeText != null) codeText.setText("Code: Requesting...");
		String apiKey = apiServer.getApiKey();
		String appKey = apiServer.getNativeAppKey();
		String appCode = apiServer.getNativeAppCode();
		String username = apiServer.getUsername();
		String name = apiServer.getName();
		String password = apiServer.getPassword();
		// The request body starts from the object JsonUtils.toJsonObject builds from apiKey.
		// addProperty replaces any member with the same name, so these six values win over any
		// already there.
		JsonObject jsonObj = JsonUtils.toJsonObject(apiKey, new Gson());
		jsonObj.addProperty("username", username);
		jsonObj.addProperty("name", name);
		jsonObj.addProperty("password", password);
		jsonObj.addProperty("key", appKey);
		jsonObj.addProperty("code", appCode);
		jsonObj.addProperty("apikey", apiKey);
		// The JSON text passes through E before sending. The result and apiKey go to
		// getPairingCode, and a DetailHolder built with this fragment and 13 receives the reply.
		String api_responsed = com.bumptech.glide.d_2.E(jsonObj.toString());
		JsonUtils.createService(apiServer, appKey, appCode)
				.getPairingCode(api_responsed, apiKey).enqueue(new DetailHolder(this, 13));
	}

	public final void submitCredentials(String rawUsername, String rawPassword) {
		// The overlay shown here is hidden again on every path of LoginCallback, success or
		// failure.
		loadingOverlay.setVisibility(View.VISIBLE);
		String apiKey = apiServer.getNativeAppKey();
		String apiKeyB = apiServer.getNativeAppCode();
		// Mode "1" calls login and any other value calls signup, both with the same two arguments
		// and both answered by LoginCallback.
		ApiService api = JsonUtils.createService(apiServer, apiKey, apiKeyB);
		(mode.equals("1") ? api.login(rawUsername, rawPassword) :
				api.signup(rawUsername, rawPassword)).enqueue(new LoginCallback(this));
	}


	@Override
	public final boolean onKey(View view, int key, KeyEvent keyEvent) {
		// Runs on every key event, presses and releases alike, on each view given this listener.
		// All three inputs are first reset to input_normal and then restyled from where focus is.
		emailLayout.setBackground(g().getResources().getDrawable(R.drawable.input_normal));
		nameLayout.setBackground(g().getResources().getDrawable(R.drawable.input_normal));
		passwordLayout.setBackground(g().getResources().getDrawable(R.drawable.input_normal));
		// Focus on a tab is what switches mode. The login tab hides the password row and sets "1";
		// the sign-up tab shows it and sets "2".
		if (loginTab.isFocused()) {
			loginTab.setTextColor(Color.WHITE);
			signupTab.setTextColor(Color.GRAY);
			mode = "1";
			passwordLayout.setVisibility(View.GONE);
			submitLabel.setText("Login");
		}
		if (signupTab.isFocused()) {
			signupTab.setTextColor(Color.WHITE);
			loginTab.setTextColor(Color.GRAY);
			passwordLayout.setVisibility(View.VISIBLE);
			mode = "2";
			submitLabel.setText("Sign up");
		}
		// Only the focused input gets input_focused, so at most one input is highlighted.
		if (nameField.isFocused()) {
			nameLayout.setBackground(g().getResources().getDrawable(R.drawable.input_focused));
		}
		if (emailField.isFocused()) {
			emailLayout.setBackground(g().getResources().getDrawable(R.drawable.input_focused));
		}
		if (passwordField.isFocused()) {
			passwordLayout.setBackground(g().getResources().getDrawable(R.drawable.input_focused));
		}
		if (formContainer.isFocused()) {
			emailLayout.setBackground(g().getResources().getDrawable(R.drawable.input_normal));
			nameLayout.setBackground(g().getResources().getDrawable(R.drawable.input_normal));
			passwordLayout.setBackground(g().getResources().getDrawable(R.drawable.input_normal));
		}
		// Returning false leaves the event to normal handling, so focus moves and typing still
		// work.
		return false;
	}

	/**
	 * A, C, D and u each only set X to true, without calling the superclass method.
	 */
	@Override
	public final void A() {
		X = true;
	}

	@Override
	public final void C() {
		X = true;
	}

	@Override
	public final void D() {
		X = true;
	}

	@Override
	public final void u() {
		X = true;
	}


}
