package androidx.transition;

/**
 * Holds view ID constants as plain ints, grouped in the nested class below.
 */
public final class R {

    /**
     * Every field is static final int, so Java inlines the value into each class that reads it at
     * compile time. Changing a value here only takes effect in callers after they are recompiled
     * too.
     */
    public static final class id {

        public static final int action_container = 2131296316;

        public static final int action_divider = 2131296318;

        public static final int action_image = 2131296319;

        public static final int action_text = 2131296325;

        public static final int actions = 2131296326;

        public static final int async = 2131296348;

        public static final int blocking = 2131296355;

        public static final int chronometer = 2131296382;

        public static final int forever = 2131296439;

        public static final int ghost_view = 2131296442;

        public static final int icon = 2131296451;

        public static final int icon_group = 2131296452;

        public static final int info = 2131296464;

        public static final int italic = 2131296466;

        public static final int line1 = 2131296481;

        public static final int line3 = 2131296482;

        public static final int normal = 2131296533;

        public static final int notification_background = 2131296534;

        public static final int notification_main_column = 2131296535;

        public static final int notification_main_column_container = 2131296536;

        public static final int parent_matrix = 2131296552;

        public static final int right_icon = 2131296582;

        public static final int right_side = 2131296584;

        public static final int save_image_matrix = 2131296589;

        public static final int save_non_transition_alpha = 2131296590;

        public static final int save_scale_type = 2131296591;

        public static final int tag_transition_group = 2131296654;

        public static final int tag_unhandled_key_event_manager = 2131296655;

        public static final int tag_unhandled_key_listeners = 2131296656;

        public static final int text = 2131296659;

        public static final int text2 = 2131296660;

        public static final int time = 2131296676;

        public static final int title = 2131296677;

        public static final int transition_current_scene = 2131296690;

        public static final int transition_layout_save = 2131296691;

        public static final int transition_position = 2131296692;

        public static final int transition_scene_layoutid_cache = 2131296693;

        public static final int transition_transform = 2131296694;
    }
}
