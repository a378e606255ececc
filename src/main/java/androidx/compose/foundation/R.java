package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class string {
        public static int autofill = 2131886123;
        public static int tooltip_description = 2131886634;
        public static int tooltip_label = 2131886635;

        private string() {
        }
    }
}
