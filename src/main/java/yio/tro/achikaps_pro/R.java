package yio.tro.achikaps_pro;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon2_low=0x7f020000;
        public static final int icon2_pro_low=0x7f020001;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
    }
    public static final class style {
        /** 
        Application theme.
        */
        public static final int GdxTheme=0x7f040000;
    }
}
