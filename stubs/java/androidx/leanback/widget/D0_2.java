package androidx.leanback.widget;

/** Adapter for androidx.leanback.widget.VerticalGridPresenter: i = setNumberOfColumns. */
public class D0_2 extends VerticalGridPresenter {
    public void i(int numberOfColumns) {
        setNumberOfColumns(numberOfColumns);
    }
}
