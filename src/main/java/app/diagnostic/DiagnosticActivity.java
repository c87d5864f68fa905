package app.diagnostic;

/**
 * Marks the activity that hosts WebFragment (Webview); ExternalUrlWebViewClient expects it.
 */
public interface DiagnosticActivity {
}
