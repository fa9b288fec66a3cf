package pl.com.valtator.shltcaliper;

/**
 * Ids of the bindable variables of the app's layouts, as the data-binding compiler would generate
 * them. The binding classes pass them to notifyPropertyChanged and accept them in setVariable.
 */
public class BR {
    public static final int _all = 0;
    public static final int countIndex = 1;
    public static final int viewModel = 2;
    public static final int loading = 3;
    public static final int measure = 4;
    public static final int countModel = 5;
    public static final int waitVisible = 6;
}
