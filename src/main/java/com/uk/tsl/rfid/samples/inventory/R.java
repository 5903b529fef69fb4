package com.uk.tsl.rfid.samples.inventory;

public final class R {
    private R() {}
    public static final class array {
        private array() {}

        public static int servers_array = 2130903040;
    }
    public static final class color {
        private color() {}

        public static int black = 2131099681;
        public static int grey = 2131099748;
        public static int ic_launcher_background = 2131099751;
        public static int purple_200 = 2131100413;
        public static int purple_500 = 2131100414;
        public static int purple_700 = 2131100415;
        public static int teal_200 = 2131100428;
        public static int teal_700 = 2131100429;
        public static int white = 2131100434;
    }
    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
    }
    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_background = 2131230867;
        public static int ic_launcher_foreground = 2131230868;
        public static int garnetix = 2131230971;
    }
    public static final class id {
        private id() {}

        public static int InventoryFragment = 2131296261;
        public static int action_settings = 2131296326;
        public static int barcodeListView = 2131296350;
        public static int bluetooth_permissions_prompt = 2131296359;
        public static int btnBack = 2131296366;
        public static int clearButton = 2131296384;
        public static int connect_reader_menu_item = 2131296394;
        public static int container = 2131296397;
        public static int disconnect_reader_menu_item = 2131296430;
        public static int doneScanningButton = 2131296432;
        public static int imgLogo = 2131296500;
        public static int inputpwd = 2131296505;
        public static int inputuserid = 2131296506;
        public static int loading = 2131296526;
        public static int login = 2131296528;
        public static int logon = 2131296529;
        public static int nav_graph = 2131296593;
        public static int nav_host_fragment_content_inventory = 2131296595;
        public static int password = 2131296640;
        public static int powerSeekBar = 2131296650;
        public static int powerTextView = 2131296651;
        public static int resultLinearLayout = 2131296661;
        public static int resultListView = 2131296662;
        public static int resultTextView = 2131296663;
        public static int scanButton = 2131296676;
        public static int scanStopButton = 2131296677;
        public static int serverName = 2131296697;
        public static int serverResponse = 2131296698;
        public static int textView1 = 2131296762;
        public static int textView2 = 2131296763;
        public static int toast_layout_root = 2131296777;
        public static int toasttext = 2131296778;
        public static int toolbar = 2131296780;
        public static int totalTagsTextView = 2131296783;
        public static int username = 2131296799;
    }
    public static final class layout {
        private layout() {}

        public static int activity_inventory = 2131492892;
        public static int activity_response = 2131492893;
        public static int content_inventory = 2131492894;
        public static int fragment_inventory = 2131492911;
        public static int logon = 2131492914;
        public static int main = 2131492920;
        public static int result_item = 2131492975;
        public static int server_response = 2131492979;
        public static int toast_layout = 2131492981;
    }
    public static final class menu {
        private menu() {}

        public static int inventory = 2131623936;
        public static int reader_menu = 2131623938;
    }
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
    }
    public static final class navigation {
        private navigation() {}

        public static int nav_graph = 2131755008;
    }
    public static final class string {
        private string() {}

        public static int action_settings = 2131886108;
        public static int action_sign_in = 2131886109;
        public static int action_sign_in_short = 2131886110;
        public static int app_name = 2131886112;
        public static int barcode_list_title = 2131886114;
        public static int bt_not_enabled_leaving = 2131886121;
        public static int bt_permission = 2131886122;
        public static int button_scan_string = 2131886124;
        public static int change_reader_menu_item_text = 2131886132;
        public static int clear = 2131886136;
        public static int clear_button_text = 2131886137;
        public static int connect_reader_menu_item_text = 2131886141;
        public static int destination = 2131886161;
        public static int disconnect = 2131886162;
        public static int disconnect_reader_menu_item_text = 2131886163;
        public static int done = 2131886164;
        public static int gotosearch = 2131886171;
        public static int http_connect = 2131886173;
        public static int http_pwd = 2131886174;
        public static int http_user = 2131886175;
        public static int insecure_change = 2131886179;
        public static int insecure_connect = 2131886180;
        public static int invalid_password = 2131886181;
        public static int invalid_username = 2131886182;
        public static int inventory_activity = 2131886183;
        public static int location = 2131886185;
        public static int login_failed = 2131886186;
        public static int logon = 2131886187;
        public static int max_tags_label_text = 2131886283;
        public static int newsearch = 2131886349;
        public static int none_found = 2131886350;
        public static int none_paired = 2131886351;
        public static int not_connected = 2131886352;
        public static int power_level_label_text = 2131886359;
        public static int press_request = 2131886360;
        public static int press_request_or_transfer = 2131886361;
        public static int press_transfer = 2131886362;
        public static int prompt_email = 2131886363;
        public static int prompt_password = 2131886364;
        public static int reason = 2131886367;
        public static int recid = 2131886368;
        public static int reconnect_reader_menu_item_text = 2131886369;
        public static int rectable = 2131886370;
        public static int request = 2131886371;
        public static int reset_reader_menu_item_text = 2131886372;
        public static int reset_reader_menu_text = 2131886373;
        public static int scan = 2131886374;
        public static int scan_button_text = 2131886375;
        public static int scan_done_button_text = 2131886376;
        public static int scan_start_button_text = 2131886377;
        public static int scan_stop_button_text = 2131886378;
        public static int scanbc = 2131886379;
        public static int scanning = 2131886380;
        public static int search = 2131886381;
        public static int search_value = 2131886383;
        public static int secure_connect = 2131886387;
        public static int selectLayout = 2131886388;
        public static int selectRow = 2131886389;
        public static int select_device = 2131886390;
        public static int server = 2131886393;
        public static int status = 2131886399;
        public static int suffixwarning = 2131886401;
        public static int tag_info_title = 2131886404;
        public static int tag_list_title = 2131886405;
        public static int title_activity_response = 2131886407;
        public static int title_connected_to = 2131886408;
        public static int title_connecting = 2131886409;
        public static int title_not_connected = 2131886410;
        public static int title_other_devices = 2131886411;
        public static int title_other_devices_count_format = 2131886412;
        public static int title_other_devices_empty = 2131886413;
        public static int title_paired_devices = 2131886414;
        public static int title_paired_devices_count_format = 2131886415;
        public static int title_paired_devices_empty = 2131886416;
        public static int total_tags_label_text = 2131886419;
        public static int uniques_only_title = 2131886423;
        public static int use_fast_id_title = 2131886424;
        public static int welcome = 2131886425;
    }
    public static final class style {
        private style() {}

        public static int Theme_1151AndroidAsciiProtocol = 2131952146;
        public static int Theme_1151AndroidAsciiProtocol_AppBarOverlay = 2131952147;
        public static int Theme_1151AndroidAsciiProtocol_NoActionBar = 2131952148;
        public static int Theme_1151AndroidAsciiProtocol_PopupOverlay = 2131952149;
        public static int ToolbarMenuTextTheme = 2131952367;
        public static int ToolbarTitleNormal = 2131952368;
        public static int ToolbarTitleSmall = 2131952369;
    }
}
