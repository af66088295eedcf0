package com.elreria.lynews;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int black=0x7f020019;
        public static final int blue=0x7f020020;
        public static final int cyan=0x7f020023;
        public static final int darkgray=0x7f02001a;
        public static final int gray=0x7f020021;
        public static final int green=0x7f02001c;
        public static final int icon_action_search=0x7f020000;
        public static final int icon_add=0x7f020001;
        public static final int icon_apk=0x7f020002;
        public static final int icon_audio=0x7f020003;
        public static final int icon_back=0x7f020004;
        public static final int icon_comment=0x7f020005;
        public static final int icon_delete=0x7f020006;
        public static final int icon_file=0x7f020007;
        public static final int icon_folder=0x7f020008;
        public static final int icon_icon=0x7f020009;
        public static final int icon_icon1=0x7f02000a;
        public static final int icon_image=0x7f02000b;
        public static final int icon_launcher=0x7f02000c;
        public static final int icon_line=0x7f02000d;
        public static final int icon_loading=0x7f02000e;
        public static final int icon_loading1=0x7f02000f;
        public static final int icon_loading_bak=0x7f020010;
        public static final int icon_namabase=0x7f020011;
        public static final int icon_namabase_bak=0x7f020012;
        public static final int icon_notification=0x7f020013;
        public static final int icon_path=0x7f020014;
        public static final int icon_query=0x7f020015;
        public static final int icon_refresh=0x7f020016;
        public static final int icon_video=0x7f020017;
        public static final int lightgray=0x7f02001d;
        public static final int magenta=0x7f020022;
        public static final int progressbar_style=0x7f020018;
        public static final int red=0x7f02001b;
        public static final int white=0x7f02001e;
        public static final int yellow=0x7f02001f;
    }
    public static final class id {
        public static final int biaoshi=0x7f09000b;
        public static final int button1=0x7f090002;
        public static final int cencleButton=0x7f090003;
        public static final int closeRadioButton=0x7f090010;
        public static final int dPicker=0x7f090000;
        public static final int f_icon=0x7f090007;
        public static final int f_text=0x7f090009;
        public static final int f_title=0x7f090008;
        public static final int gpsText=0x7f090006;
        public static final int layoutColumn_id=0x7f090001;
        public static final int markEditView=0x7f09000d;
        public static final int markTextView=0x7f09000c;
        public static final int menu_settings=0x7f090014;
        public static final int path_edit=0x7f090005;
        public static final int qry_button=0x7f090004;
        public static final int relative=0x7f090012;
        public static final int startRadioButton=0x7f09000f;
        public static final int startRadioGroup=0x7f09000e;
        public static final int sysSet_textView1_id=0x7f090011;
        public static final int updateManage=0x7f090013;
        public static final int webview=0x7f09000a;
    }
    public static final class layout {
        public static final int datedialog=0x7f030000;
        public static final int file=0x7f030001;
        public static final int getgps=0x7f030002;
        public static final int list_items=0x7f030003;
        public static final int main=0x7f030004;
        public static final int startwork=0x7f030005;
        public static final int systemsetting=0x7f030006;
        public static final int tracksetting=0x7f030007;
        public static final int updatemanage=0x7f030008;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class raw {
        public static final int androidpn=0x7f040000;
    }
    public static final class string {
        public static final int NetJudge=0x7f06001f;
        public static final int UpdateActivity=0x7f060007;
        public static final int WebLoginActivity=0x7f060006;
        public static final int afterdownload=0x7f060013;
        public static final int allowuploadformat=0x7f06001d;
        public static final int app=0x7f06002f;
        public static final int app_exit=0x7f060029;
        public static final int app_name=0x7f060000;
        public static final int buttonAddFile=0x7f060015;
        public static final int button_GPS=0x7f060016;
        public static final int cancel=0x7f06000b;
        public static final int close=0x7f060010;
        public static final int datedialog=0x7f060020;
        public static final int dialog_title=0x7f060018;
        public static final int download=0x7f060012;
        public static final int exclamatory_point=0x7f060030;
        public static final int file=0x7f06000c;
        public static final int fileupload=0x7f06001c;
        public static final int gps_alert_message=0x7f060032;
        public static final int gps_cancel=0x7f060034;
        public static final int gps_open=0x7f060033;
        public static final int gpsdialog=0x7f06002d;
        public static final int not_call=0x7f06002e;
        public static final int menu_settings=0x7f060001;
        public static final int netsetting=0x7f060005;
        public static final int ngsg_name=0x7f060031;
        public static final int notificationService=0x7f060009;
        public static final int notnetsetting=0x7f060028;
        public static final int notspace=0x7f06002a;
        public static final int notwebservice=0x7f060026;
        public static final int ok=0x7f06000a;
        public static final int picture=0x7f06000d;
        public static final int positionService=0x7f060008;
        public static final int sd_is_available=0x7f06002c;
        public static final int sd_size_message=0x7f06002b;
        public static final int softupdate=0x7f060022;
        public static final int settingsuccess=0x7f060021;
        public static final int start=0x7f06000f;
        public static final int startSetting=0x7f060004;
        public static final int starting=0x7f060014;
        public static final int submit=0x7f060011;
        public static final int successsetting=0x7f060023;
        public static final int sureout=0x7f06001b;
        public static final int sureupload=0x7f060027;
        public static final int systemSetting=0x7f060002;
        public static final int systemout=0x7f06001a;
        public static final int timelength=0x7f060003;
        public static final int update_enforce_message=0x7f060025;
        public static final int update_message=0x7f060024;
        public static final int update_str_secces=0x7f060019;
        public static final int uploadformat=0x7f06001e;
        public static final int warning=0x7f060017;
        public static final int waiting=0x7f060035;
        public static final int videotape=0x7f06000e;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
        public static final int loading=0x7f070001;
    }
}
