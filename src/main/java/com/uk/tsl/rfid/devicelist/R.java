package com.uk.tsl.rfid.devicelist;

public final class R {
    private R() {
    }

    public static final class color {
        public static int dl_description = 0x7f06005a;
        public static int dl_reader = 0x7f06005b;
        public static int dl_row_normal = 0x7f06005c;
        public static int dl_row_selected = 0x7f06005d;
        public static int dl_transport_off = 0x7f06005e;
        public static int dl_transport_on = 0x7f06005f;

        private color() {
        }
    }

    public static final class drawable {
        public static int bt_off = 0x7f08007a;
        public static int bt_on = 0x7f08007b;
        public static int ic_launcher_background = 0x7f080093;
        public static int ic_launcher_foreground = 0x7f080094;
        public static int list_1128_a1 = 0x7f08009d;
        public static int list_1128_s1 = 0x7f08009e;
        public static int list_1153 = 0x7f08009f;
        public static int list_1166 = 0x7f0800a0;
        public static int list_2128_a1 = 0x7f0800a1;
        public static int list_2128_s1 = 0x7f0800a2;
        public static int list_2128l = 0x7f0800a3;
        public static int list_2128p = 0x7f0800a4;
        public static int list_2166 = 0x7f0800a5;
        public static int list_2173 = 0x7f0800a6;
        public static int list_3066 = 0x7f0800a7;
        public static int list_3128 = 0x7f0800a8;
        public static int list_3166 = 0x7f0800a9;
        public static int list_ih21_a1 = 0x7f0800aa;
        public static int list_ih21l = 0x7f0800ab;
        public static int list_unknown_device = 0x7f0800ac;
        public static int list_unknown_device2 = 0x7f0800ad;
        public static int list_unknown_device3 = 0x7f0800ae;
        public static int title_header_gradient = 0x7f0800f8;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_add_new = 0x7f090035;
        public static int bleTextView = 0x7f090065;
        public static int bluetooth_permissions_prompt = 0x7f090067;
        public static int btTextView = 0x7f09006d;
        public static int descriptionTextView = 0x7f0900a1;
        public static int imageView = 0x7f0900f3;
        public static int item_click_support = 0x7f090100;
        public static int nameTextView = 0x7f09014f;
        public static int reader_recycler_view = 0x7f090191;
        public static int relativeLayout = 0x7f090193;
        public static int usbTextView = 0x7f09021d;

        private id() {
        }
    }

    public static final class layout {
        public static int reader_list = 0x7f0c006d;
        public static int reader_list_row = 0x7f0c006e;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_device_list = 0x7f0e0001;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_round = 0x7f0f0001;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_add_new = 0x7f12001b;
        public static int bt_permission = 0x7f12002a;
        public static int button_add_new = 0x7f12002b;
        public static int description_1119 = 0x7f120040;
        public static int description_1126 = 0x7f120041;
        public static int description_1128 = 0x7f120042;
        public static int description_1153 = 0x7f120043;
        public static int description_1166 = 0x7f120044;
        public static int description_2128 = 0x7f120045;
        public static int description_2128l = 0x7f120046;
        public static int description_2128p = 0x7f120047;
        public static int description_2166 = 0x7f120048;
        public static int description_2173 = 0x7f120049;
        public static int description_3066 = 0x7f12004a;
        public static int description_3128 = 0x7f12004b;
        public static int description_3166 = 0x7f12004c;
        public static int description_ih21 = 0x7f12004d;
        public static int description_ih21l = 0x7f12004e;
        public static int description_unknown_device = 0x7f12004f;
        public static int none_found = 0x7f12010e;
        public static int scanning = 0x7f12012c;
        public static int select_reader = 0x7f120137;
        public static int transport_ble = 0x7f120154;
        public static int transport_bt = 0x7f120155;
        public static int transport_usb = 0x7f120156;

        private string() {
        }
    }

    public static final class style {
        public static int AppBaseTheme = 0x7f13000b;
        public static int AppTheme = 0x7f13000c;
        public static int Theme_MyApplication = 0x7f13027c;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;

        private xml() {
        }
    }
}
