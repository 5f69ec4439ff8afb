package edu.gatech.seclass.glm;

public final class R {
    private R() {}

    public static final class attr {
        public static int metaButtonBarButtonStyle = 2130903856;
        public static int metaButtonBarStyle = 2130903857;

        private attr() {}
    }

    public static final class color {
        public static int black_overlay = 2131034145;
        public static int colorAccent = 2131034162;
        public static int colorPrimary = 2131034163;
        public static int colorPrimaryDark = 2131034164;
        public static int colorwhite = 2131034165;
        public static int row_color = 2131034889;
        public static int textcolor = 2131034900;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131099729;
        public static int activity_vertical_margin = 2131099730;
        public static int fab_margin = 2131099796;

        private dimen() {}
    }

    public static final class drawable {
        public static int add = 2131165303;
        public static int check = 2131165317;
        public static int close = 2131165318;
        public static int delete = 2131165338;
        public static int ic_menu_mark = 2131165353;
        public static int ic_menu_search = 2131165354;
        public static int ic_menu_share = 2131165355;
        public static int info = 2131165361;
        public static int mark_blue = 2131165373;
        public static int mic = 2131165384;
        public static int spinner = 2131165437;

        private drawable() {}
    }

    public static final class id {
        public static int ItemName = 2131230725;
        public static int ItemQty = 2131230726;
        public static int ListName = 2131230727;
        public static int actionbarAbout = 2131230792;
        public static int actionbarAddItem = 2131230793;
        public static int actionbarAddItemtoDB = 2131230794;
        public static int actionbarAddList = 2131230795;
        public static int actionbarChangeQty = 2131230796;
        public static int actionbarCheck = 2131230797;
        public static int actionbarClearall = 2131230798;
        public static int actionbarClose = 2131230799;
        public static int actionbarDeleteItem = 2131230800;
        public static int actionbarDeleteList = 2131230801;
        public static int actionbarPasteText = 2131230802;
        public static int actionbarRename = 2131230803;
        public static int actionbarShareList = 2131230804;
        public static int actionbarSpeakNow = 2131230805;
        public static int actionbarUnCheck = 2131230806;
        public static int adView = 2131230809;
        public static int button1 = 2131230845;
        public static int checkoff = 2131230862;
        public static int content_about = 2131230878;
        public static int content_hierarchical_list = 2131230879;
        public static int content_list_items_details = 2131230880;
        public static int content_main = 2131230881;
        public static int fullscreen_content = 2131230958;
        public static int fullscreen_content_controls = 2131230959;
        public static int glistitems = 2131230963;
        public static int glistitemstatus = 2131230964;
        public static int glistname = 2131230965;
        public static int glists = 2131230966;
        public static int glistselect = 2131230967;
        public static int image1 = 2131230990;
        public static int imageView = 2131230991;
        public static int lblListHeader = 2131231013;
        public static int lblListItem = 2131231014;
        public static int lvExp = 2131231024;
        public static int name = 2131231088;
        public static int reference = 2131231154;
        public static int toolbar = 2131231265;

        private id() {}
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_hierarchical_list = 2131427357;
        public static int activity_list_items_details = 2131427358;
        public static int activity_main = 2131427359;
        public static int activity_splash = 2131427360;
        public static int content_about = 2131427364;
        public static int content_hierarchical_list = 2131427365;
        public static int content_list_items_details = 2131427366;
        public static int content_main = 2131427367;
        public static int list_group = 2131427384;
        public static int list_item = 2131427385;
        public static int list_item1 = 2131427386;
        public static int listitemrow = 2131427387;
        public static int listrow = 2131427388;

        private layout() {}
    }

    public static final class menu {
        public static int menu_hlist = 2131558400;
        public static int menu_list = 2131558401;
        public static int menu_main = 2131558402;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        private mipmap() {}
    }

    public static final class string {
        public static int aboutstring = 2131755035;
        public static int action_settings = 2131755036;
        public static int app_name = 2131755038;
        public static int dummy_button = 2131755069;
        public static int dummy_content = 2131755070;
        public static int enteritemname = 2131755071;
        public static int loadadbutton = 2131755083;
        public static int loadadtxt = 2131755084;
        public static int logo = 2131755085;
        public static int speech_not_supported = 2131755217;
        public static int speech_prompt = 2131755218;
        public static int speech_prompt1 = 2131755219;
        public static int splash_activity_image_text = 2131755220;
        public static int splash_activity_text = 2131755221;
        public static int title_activity_about = 2131755223;
        public static int title_activity_hierarchical_list = 2131755224;
        public static int title_activity_list_items_details = 2131755225;
        public static int title_activity_load_ad = 2131755226;
        public static int totalitems = 2131755227;

        private string() {}
    }

    public static final class style {
        public static int AlertDialogCustom = 2131820546;
        public static int AppTheme = 2131820556;
        public static int AppTheme_AppBarOverlay = 2131820557;
        public static int AppTheme_NoActionBar = 2131820558;
        public static int AppTheme_PopupOverlay = 2131820559;
        public static int FullscreenActionBarStyle = 2131820839;
        public static int FullscreenTheme = 2131820840;
        public static int Layout = 2131820841;
        public static int Layout_Horizontal = 2131820842;
        public static int Layout_Horizontal_Table = 2131820843;
        public static int Layout_Vertical = 2131820844;
        public static int Layout_Vertical_Linear = 2131820845;
        public static int Layout_Vertical_Table = 2131820846;
        public static int OverflowMenu = 2131820867;
        public static int SplashTheme = 2131820961;

        private style() {}
    }

    public static final class styleable {
        public static int ButtonBarContainerTheme_metaButtonBarButtonStyle = 0;
        public static int ButtonBarContainerTheme_metaButtonBarStyle = 1;
        public static int[] ButtonBarContainerTheme = {2130903856, 2130903857};

        private styleable() {}
    }
}
