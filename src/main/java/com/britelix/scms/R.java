package com.britelix.scms;

public final class R {
    private R() {}

    public static final class anim {
        public static final int fadein=0x7f01001c;
        public static final int fadeout=0x7f01001d;
        public static final int slide_from_left=0x7f010032;
        public static final int slide_from_right=0x7f010033;
        public static final int slide_in=0x7f010034;
        public static final int slide_out=0x7f010035;
        public static final int slide_to_left=0x7f010036;
        public static final int slide_to_right=0x7f010037;

        private anim() {}
    }

    public static final class array {
        public static final int active_inactive_array=0x7f030000;
        public static final int array_status=0x7f030001;
        public static final int array_status2=0x7f030002;

        /**
         * List of hours.
         */
        public static final int hours_list=0x7f030003;

        /**
         * List of minutes.
         */
        public static final int minutes_list=0x7f030006;

        /**
         * List of months.
         */
        public static final int month_array=0x7f030007;
        public static final int payment_type=0x7f030008;
        public static final int yes_no_array=0x7f030009;

        private array() {}
    }

    public static final class attr {
        public static final int animDuration=0x7f040038;
        public static final int backgroundColor=0x7f040052;
        public static final int borderThickness=0x7f040080;
        public static final int border_stroke_width=0x7f040082;
        public static final int checkedColor=0x7f0400c2;
        public static final int color_checked=0x7f040144;
        public static final int color_tick=0x7f040145;
        public static final int color_unchecked=0x7f040146;
        public static final int color_unchecked_stroke=0x7f040147;
        public static final int cursorVisible=0x7f04017a;
        public static final int dialogActionButtonColor=0x7f040197;
        public static final int duration=0x7f0401b8;
        public static final int forceKeyboard=0x7f040230;
        public static final int headerBgColor=0x7f04023c;
        public static final int headerFontColorNormal=0x7f04023e;
        public static final int headerFontColorSelected=0x7f04023f;
        public static final int headerTitleColor=0x7f040244;
        public static final int hint=0x7f040250;
        public static final int inputType=0x7f040275;
        public static final int lineColor=0x7f0402f2;
        public static final int lineWidth=0x7f0402f5;
        public static final int monthBgColor=0x7f04035a;
        public static final int monthBgSelectedColor=0x7f04035b;
        public static final int monthFontColorDisabled=0x7f04035c;
        public static final int monthFontColorNormal=0x7f04035d;
        public static final int monthFontColorSelected=0x7f04035e;
        public static final int otpLayoutColor=0x7f0403a6;
        public static final int otpLayoutType=0x7f0403a7;
        public static final int otpLength=0x7f0403a8;
        public static final int password=0x7f0403b8;
        public static final int pinBackground=0x7f0403c5;
        public static final int pinHeight=0x7f0403c6;
        public static final int pinLength=0x7f0403c7;
        public static final int pinWidth=0x7f0403c8;
        public static final int small_tick=0x7f040436;
        public static final int spaceBetween=0x7f04043a;
        public static final int splitWidth=0x7f040444;
        public static final int textSize=0x7f0404d5;
        public static final int tick_stroke_width=0x7f0404f5;
        public static final int unCheckColor=0x7f040531;

        private attr() {}
    }

    public static final class color {
        public static final int absent=0x7f060019;
        public static final int background=0x7f06001e;
        public static final int bg_color=0x7f060024;
        public static final int bg_grey=0x7f060025;
        public static final int bg_transparent_color=0x7f060026;
        public static final int black=0x7f060027;
        public static final int black_transparent=0x7f060028;
        public static final int black_transparent_1=0x7f060029;
        public static final int blue=0x7f06002a;
        public static final int blue_delfault=0x7f06002b;
        public static final int blue_selected=0x7f06002c;
        public static final int bottom_tab_color=0x7f06002d;
        public static final int boxStrokeColor=0x7f06002e;
        public static final int box_stroke_color=0x7f06002f;
        public static final int colorAccent=0x7f06003e;
        public static final int colorAccentLight=0x7f06003f;
        public static final int colorCenter=0x7f060040;
        public static final int colorPrimary=0x7f060041;
        public static final int colorPrimaryDark=0x7f060042;
        public static final int dark_blue=0x7f06004f;
        public static final int dark_green=0x7f060050;
        public static final int dark_grey=0x7f060051;
        public static final int dark_yellow=0x7f060052;
        public static final int dialogBackground=0x7f06007c;
        public static final int fontBlackDisable=0x7f060085;
        public static final int fontBlackEnable=0x7f060086;
        public static final int fontWhiteDisable=0x7f060087;
        public static final int fontWhiteEnable=0x7f060088;
        public static final int green=0x7f06008b;
        public static final int grey=0x7f06008c;
        public static final int grids=0x7f06008d;
        public static final int light_grey=0x7f060093;
        public static final int mtr_reading=0x7f0602eb;
        public static final int mtrl_textinput_default_box_stroke_color=0x7f06031e;
        public static final int payment=0x7f060326;
        public static final int purple_200=0x7f06032f;
        public static final int purple_500=0x7f060330;
        public static final int purple_700=0x7f060331;
        public static final int red=0x7f060332;
        public static final int teal_200=0x7f060342;
        public static final int teal_700=0x7f060343;
        public static final int vlight_grey=0x7f060346;
        public static final int white=0x7f060347;

        private color() {}
    }

    public static final class dimen {
        public static final int _100sdp=0x7f070000;
        public static final int _10sdp=0x7f07000b;
        public static final int _11ssp=0x7f070018;
        public static final int _15sdp=0x7f070047;
        public static final int _16sdp=0x7f070053;
        public static final int _2sdp=0x7f0700f3;
        public static final int _42sdp=0x7f070191;
        public static final int _43sdp=0x7f07019d;
        public static final int _45sdp=0x7f0701b5;
        public static final int _4sdp=0x7f0701e7;
        public static final int _50sdp=0x7f0701f3;
        public static final int _8sdp=0x7f0702a4;
        public static final int activity_horizontal_margin=0x7f07034a;
        public static final int activity_vertical_margin=0x7f07034b;
        public static final int chip_label=0x7f070351;
        public static final int datepicker_view_animator_height=0x7f07035a;
        public static final int datepicker_year_label_height=0x7f07035b;
        public static final int fab_margin=0x7f070395;
        public static final int input_label=0x7f0703a0;
        public static final int seperator_label=0x7f070623;
        public static final int small_label=0x7f070625;
        public static final int sub_title_label=0x7f070626;
        public static final int title_label=0x7f070627;

        private dimen() {}
    }

    public static final class drawable {
        public static final int _afternoon=0x7f080029;
        public static final int _evening=0x7f08002a;
        public static final int _location=0x7f08002b;
        public static final int _morning=0x7f08002c;
        public static final int _night=0x7f08002d;
        public static final int app_icon=0x7f08007d;
        public static final int arrow_drop_down_24=0x7f08007e;
        public static final int artists_list_background_alternate=0x7f08007f;
        public static final int artists_list_backgroundcolor=0x7f080080;
        public static final int background_gradient=0x7f080084;
        public static final int baseline_cloud_download_24=0x7f080086;
        public static final int bg_dialog_round=0x7f080087;
        public static final int blue_dropdown=0x7f080088;
        public static final int button_bg=0x7f080091;
        public static final int button_bg_theme=0x7f080092;
        public static final int calander_icon=0x7f080093;
        public static final int centercolor=0x7f080094;
        public static final int circle_download=0x7f080095;
        public static final int circle_layout=0x7f080096;
        public static final int circular_textview_green=0x7f080097;
        public static final int circular_textview_red=0x7f080098;
        public static final int collection=0x7f080099;
        public static final int deposit=0x7f0800af;
        public static final int edit_text_border=0x7f0800b5;
        public static final int empty_data=0x7f0800b6;
        public static final int filter=0x7f0800b7;
        public static final int green_circle=0x7f0800ba;
        public static final int green_dot=0x7f0800bb;
        public static final int header_border=0x7f0800bc;
        public static final int home=0x7f0800bd;
        public static final int ic_arrow_drop_white=0x7f0800bf;
        public static final int ic_bank=0x7f0800c2;
        public static final int ic_close=0x7f0800cb;
        public static final int ic_device_hub=0x7f0800cc;
        public static final int ic_done=0x7f0800cd;
        public static final int ic_feedback=0x7f0800ce;
        public static final int ic_launcher_background=0x7f0800d0;
        public static final int ic_launcher_foreground=0x7f0800d1;
        public static final int ic_right_arrow=0x7f0800d9;
        public static final int ic_search=0x7f0800da;
        public static final int ic_settings=0x7f0800dc;
        public static final int ic_solar_power_24=0x7f0800dd;
        public static final int ic_tick_point=0x7f0800de;
        public static final int ic_time=0x7f0800df;
        public static final int ic_verified_user=0x7f0800e0;
        public static final int layout_bg=0x7f0800e2;
        public static final int left_arrow=0x7f0800e3;
        public static final int logout=0x7f0800e4;
        public static final int lpant_list_bg=0x7f0800e5;
        public static final int month_ripplr=0x7f0800fb;
        public static final int new_logo=0x7f080122;
        public static final int next_plan=0x7f080123;
        public static final int no_data=0x7f080124;
        public static final int no_image=0x7f080125;
        public static final int no_search_result=0x7f080126;
        public static final int outline_border=0x7f080134;
        public static final int outline_border_2=0x7f080135;
        public static final int plant_summary=0x7f080138;
        public static final int red_dot=0x7f080139;
        public static final int right_arroe_white_24=0x7f08013a;
        public static final int right_grey=0x7f08013b;
        public static final int ripple_bg=0x7f08013c;
        public static final int ripple_bg_white=0x7f08013d;
        public static final int round_border_gradient=0x7f08013e;
        public static final int round_border_green=0x7f08013f;
        public static final int round_border_grey=0x7f080140;
        public static final int round_border_hcl_logo=0x7f080141;
        public static final int round_border_white=0x7f080142;
        public static final int round_corner_toggle=0x7f080143;
        public static final int rupee=0x7f080144;
        public static final int rupee_symbol=0x7f080145;
        public static final int sample_background=0x7f080146;
        public static final int searc_layout=0x7f080147;
        public static final int search=0x7f080148;
        public static final int sim_card=0x7f080149;
        public static final int simple_border=0x7f08014a;
        public static final int solar_cell=0x7f08014b;
        public static final int solar_house=0x7f08014c;
        public static final int solar_plant_30=0x7f08014d;
        public static final int spinner_bg=0x7f08014e;
        public static final int splash=0x7f08014f;
        public static final int summary=0x7f080150;
        public static final int user=0x7f080154;
        public static final int userdetails_bg=0x7f080155;
        public static final int wallet=0x7f080156;
        public static final int yellow_dot=0x7f080157;

        private drawable() {}
    }

    public static final class font {
        public static final int googlesans_bold=0x7f090000;
        public static final int googlesans_bolditalic=0x7f090001;
        public static final int googlesans_italic=0x7f090002;
        public static final int googlesans_medium=0x7f090003;
        public static final int googlesans_mediumitalic=0x7f090004;
        public static final int googlesans_regular=0x7f090005;

        private font() {}
    }

    public static final class id {
        public static final int _Gender=0x7f0a000e;
        public static final int _Gp=0x7f0a000f;
        public static final int _State=0x7f0a0010;
        public static final int _Village=0x7f0a0011;
        public static final int action_btn_lay=0x7f0a003f;
        public static final int active=0x7f0a004b;
        public static final int active_text=0x7f0a004c;
        public static final int active_textDueButton=0x7f0a004d;
        public static final int active_textRadioButton=0x7f0a004e;
        public static final int active_textview=0x7f0a004f;
        public static final int amount_recieved=0x7f0a0059;
        public static final int amount_recieved_text=0x7f0a005a;
        public static final int appbar=0x7f0a0060;
        public static final int ate_layout=0x7f0a0064;
        public static final int avi=0x7f0a0069;
        public static final int balAmt=0x7f0a006a;
        public static final int balance=0x7f0a006b;
        public static final int bank_layout=0x7f0a006c;
        public static final int block=0x7f0a0072;
        public static final int both_textadioButton=0x7f0a0074;
        public static final int box=0x7f0a007a;
        public static final int btnAdd=0x7f0a007b;
        public static final int btnAddComplaint=0x7f0a007c;
        public static final int btnAddMetering=0x7f0a007d;
        public static final int btnAddProduct=0x7f0a007e;
        public static final int btnCancel=0x7f0a007f;
        public static final int btnChangeStatus=0x7f0a0080;
        public static final int btnDownload=0x7f0a0081;
        public static final int btnOk=0x7f0a0082;
        public static final int btnSwitch=0x7f0a0083;
        public static final int btnUpdate=0x7f0a0084;
        public static final int button_first=0x7f0a0086;
        public static final int button_second=0x7f0a0087;
        public static final int calendarContainer=0x7f0a0089;
        public static final int calendarView=0x7f0a008c;
        public static final int cancel_action=0x7f0a008f;
        public static final int capacity=0x7f0a0091;
        public static final int cashdeposit_date=0x7f0a0093;
        public static final int change_bank=0x7f0a009c;
        public static final int change_plan=0x7f0a009d;
        public static final int change_plant=0x7f0a009e;
        public static final int change_topup=0x7f0a009f;
        public static final int choose_month=0x7f0a00a2;
        public static final int choose_year=0x7f0a00a3;
        public static final int close_img=0x7f0a00ab;
        public static final int connDate=0x7f0a00b0;
        public static final int connect_layout=0x7f0a00b1;
        public static final int connect_text=0x7f0a00b2;
        public static final int connect_textRadioButton=0x7f0a00b3;
        public static final int containWebView=0x7f0a00b5;
        public static final int containerQuestions=0x7f0a00b7;
        public static final int content_layout=0x7f0a00ba;
        public static final int cpinview=0x7f0a00c0;
        public static final int current_date=0x7f0a00c4;
        public static final int current_plan=0x7f0a00c5;
        public static final int current_plan_val=0x7f0a00c6;
        public static final int customer_name=0x7f0a00c9;
        public static final int cvRefresh=0x7f0a00cb;
        public static final int cvRoot=0x7f0a00cc;
        public static final int dashboard=0x7f0a00ce;
        public static final int disconnect_layout=0x7f0a00e5;
        public static final int disconnected_text=0x7f0a00e6;
        public static final int disconnected_textadioButton=0x7f0a00e7;
        public static final int distt=0x7f0a00e9;
        public static final int divider=0x7f0a00ea;
        public static final int dueDT=0x7f0a00f4;
        public static final int dueDTLabel=0x7f0a00f5;
        public static final int due_amount=0x7f0a00f6;
        public static final int due_date=0x7f0a00f7;
        public static final int due_date_text=0x7f0a00f8;
        public static final int due_layout=0x7f0a00f9;
        public static final int due_option_chechbox=0x7f0a00fa;
        public static final int email=0x7f0a0103;
        public static final int email_id=0x7f0a0104;
        public static final int email_layout=0x7f0a0105;
        public static final int enter_amount=0x7f0a010b;
        public static final int error_text=0x7f0a010d;
        public static final int etAddress=0x7f0a010f;
        public static final int etAmcProvider=0x7f0a0110;
        public static final int etBatteryCapacity=0x7f0a0111;
        public static final int etBatteryCapacityVDC=0x7f0a0112;
        public static final int etCapacity=0x7f0a0113;
        public static final int etChargeController=0x7f0a0114;
        public static final int etComissionBy=0x7f0a0115;
        public static final int etComissionDt=0x7f0a0116;
        public static final int etConsumption=0x7f0a0117;
        public static final int etContactPerson=0x7f0a0118;
        public static final int etDate=0x7f0a0119;
        public static final int etDisc=0x7f0a011a;
        public static final int etInput=0x7f0a011b;
        public static final int etInverterPCU=0x7f0a011c;
        public static final int etInverterPCUKVA=0x7f0a011d;
        public static final int etLastDate=0x7f0a011e;
        public static final int etLastMeterReading=0x7f0a011f;
        public static final int etMeterReading=0x7f0a0120;
        public static final int etMonthYear=0x7f0a0121;
        public static final int etPVModules=0x7f0a0122;
        public static final int etPVModulesWP=0x7f0a0123;
        public static final int etPhone=0x7f0a0124;
        public static final int etProduction=0x7f0a0125;
        public static final int etReceiptNo=0x7f0a0126;
        public static final int etRemarks=0x7f0a0127;
        public static final int etSearch=0x7f0a0128;
        public static final int etSiteName=0x7f0a0129;
        public static final int etSponsoredBy=0x7f0a012a;
        public static final int etWarrantyDetails=0x7f0a012b;
        public static final int father_name=0x7f0a0130;
        public static final int fileter_layout=0x7f0a0131;
        public static final int filter_icon=0x7f0a0136;
        public static final int flCamera=0x7f0a013d;
        public static final int flCheckbox=0x7f0a013e;
        public static final int flDate=0x7f0a013f;
        public static final int flDownload=0x7f0a0140;
        public static final int flMonthYear=0x7f0a0141;
        public static final int forgot_passocde=0x7f0a0145;
        public static final int from_date_icon=0x7f0a014a;
        public static final int gp=0x7f0a0155;
        public static final int header=0x7f0a015b;
        public static final int header_layout=0x7f0a015c;
        public static final int header_text=0x7f0a015d;
        public static final int hhCode=0x7f0a015f;
        public static final int home=0x7f0a0162;
        public static final int home_items_grid=0x7f0a0164;
        public static final int icCamera=0x7f0a0167;
        public static final int icon=0x7f0a0168;
        public static final int image=0x7f0a016e;
        public static final int imageView=0x7f0a016f;
        public static final int img=0x7f0a0170;
        public static final int imgAppIcon=0x7f0a0171;
        public static final int inactive=0x7f0a0173;
        public static final int inactive_text=0x7f0a0174;
        public static final int inactive_textRadioButton=0x7f0a0175;
        public static final int inactive_textview=0x7f0a0176;
        public static final int include=0x7f0a0177;
        public static final int ivCashDate=0x7f0a017f;
        public static final int ivClose=0x7f0a0180;
        public static final int ivDone=0x7f0a0181;
        public static final int ivEmpty=0x7f0a0182;
        public static final int ivLocation=0x7f0a0183;
        public static final int ivLogo=0x7f0a0184;
        public static final int ivReceipt=0x7f0a0185;
        public static final int ivSelectAll=0x7f0a0186;
        public static final int left_header_icon=0x7f0a018e;
        public static final int lfeticon=0x7f0a0190;
        public static final int line=0x7f0a0192;
        public static final int listview=0x7f0a0198;
        public static final int ll1=0x7f0a0199;
        public static final int llBillAmt=0x7f0a019a;
        public static final int llConsumption=0x7f0a019b;
        public static final int llCreatedBy=0x7f0a019c;
        public static final int llCurrReading=0x7f0a019d;
        public static final int llDiscount=0x7f0a019e;
        public static final int llDueAmt=0x7f0a019f;
        public static final int llDueDt=0x7f0a01a0;
        public static final int llMobile=0x7f0a01a1;
        public static final int llPaidAmt=0x7f0a01a2;
        public static final int llPlanAmt=0x7f0a01a3;
        public static final int llPrevReading=0x7f0a01a4;
        public static final int llProfile=0x7f0a01a5;
        public static final int llReason=0x7f0a01a6;
        public static final int llRechargeDt=0x7f0a01a7;
        public static final int llRechargeType=0x7f0a01a8;
        public static final int llRefresh=0x7f0a01a9;
        public static final int llRemarks=0x7f0a01aa;
        public static final int llResume=0x7f0a01ab;
        public static final int llSort=0x7f0a01ac;
        public static final int llTotal=0x7f0a01ad;
        public static final int llUpdatedBy=0x7f0a01ae;
        public static final int login_submit=0x7f0a01b0;
        public static final int logo=0x7f0a01b1;
        public static final int mDescTxt=0x7f0a01b4;
        public static final int mNameTxt=0x7f0a01b5;
        public static final int mRadioButton=0x7f0a01b6;
        public static final int main=0x7f0a01b7;
        public static final int meterNo=0x7f0a01d3;
        public static final int meter_no=0x7f0a01d4;
        public static final int month=0x7f0a01d9;
        public static final int monthPicker=0x7f0a01da;
        public static final int month_layout=0x7f0a01dc;
        public static final int name=0x7f0a01fb;
        public static final int no_of_cust=0x7f0a020b;
        public static final int no_of_cust_textview=0x7f0a020c;
        public static final int nofiter_text=0x7f0a020d;
        public static final int nofiter_text_layout=0x7f0a020e;
        public static final int npHours=0x7f0a0215;
        public static final int npMinutes=0x7f0a0216;
        public static final int number=0x7f0a0217;
        public static final int ok_action=0x7f0a0219;
        public static final int paidAmt=0x7f0a0231;
        public static final int paidAmtLabel=0x7f0a0232;
        public static final int paid_amount=0x7f0a0233;
        public static final int passowrd_layout=0x7f0a0239;
        public static final int password=0x7f0a023a;
        public static final int pay_amount=0x7f0a023e;
        public static final int pay_layout=0x7f0a023f;
        public static final int payable_amount=0x7f0a0240;
        public static final int paymentType=0x7f0a0241;
        public static final int pic=0x7f0a0244;
        public static final int picker_view=0x7f0a0245;
        public static final int pinview=0x7f0a0247;
        public static final int planAmt=0x7f0a0248;
        public static final int planAmtLabel=0x7f0a0249;
        public static final int planName=0x7f0a024a;
        public static final int plan_name=0x7f0a024b;
        public static final int plans_list_recycler=0x7f0a024c;
        public static final int plant=0x7f0a024d;
        public static final int plant_id=0x7f0a024e;
        public static final int plant_name_textview=0x7f0a024f;
        public static final int plants_list_recycler=0x7f0a0250;
        public static final int plants_summary_list_recycler=0x7f0a0251;
        public static final int progress_circular=0x7f0a0257;
        public static final int qty=0x7f0a0259;
        public static final int rbCustNameAsc=0x7f0a025d;
        public static final int rbCustNameDesc=0x7f0a025e;
        public static final int rbDueAmt=0x7f0a025f;
        public static final int rbDueAmtDesc=0x7f0a0260;
        public static final int rbMeterNo=0x7f0a0261;
        public static final int rbPoleNo=0x7f0a0262;
        public static final int rbPoleNoDesc=0x7f0a0263;
        public static final int rcView=0x7f0a0264;
        public static final int rechargeDT=0x7f0a0265;
        public static final int rechargeDTLabel=0x7f0a0266;
        public static final int rechargeType=0x7f0a0267;
        public static final int recharge_date=0x7f0a0268;
        public static final int recharge_date_layout=0x7f0a0269;
        public static final int remarks=0x7f0a026b;
        public static final int right_arrow=0x7f0a0270;
        public static final int right_header_icon=0x7f0a0271;
        public static final int rlActive=0x7f0a0274;
        public static final int rlCustNameAsc=0x7f0a0275;
        public static final int rlCustNameDesc=0x7f0a0276;
        public static final int rlDueAmt=0x7f0a0277;
        public static final int rlDueAmtDesc=0x7f0a0278;
        public static final int rlInactive=0x7f0a0279;
        public static final int rlMeterNo=0x7f0a027a;
        public static final int rlPoleNo=0x7f0a027b;
        public static final int rlPoleNoDesc=0x7f0a027c;
        public static final int role=0x7f0a027d;
        public static final int role_name=0x7f0a027e;
        public static final int root=0x7f0a027f;
        public static final int samudayId=0x7f0a0285;
        public static final int save_recharge_btn=0x7f0a028a;
        public static final int scrollView=0x7f0a0291;
        public static final int search_field=0x7f0a0298;
        public static final int search_item=0x7f0a029a;
        public static final int select_bank=0x7f0a029f;
        public static final int select_from_date=0x7f0a02a1;
        public static final int select_plant=0x7f0a02a2;
        public static final int select_plant_icon=0x7f0a02a3;
        public static final int select_plant_layout=0x7f0a02a4;
        public static final int select_quantity=0x7f0a02a5;
        public static final int select_to_date=0x7f0a02a6;
        public static final int serive_status_text=0x7f0a02a9;
        public static final int service_status=0x7f0a02aa;
        public static final int sortIcon=0x7f0a02bb;
        public static final int spAMC=0x7f0a02bd;
        public static final int spAMCStatus=0x7f0a02be;
        public static final int spinner=0x7f0a02c1;
        public static final int status=0x7f0a02d3;
        public static final int status_text=0x7f0a02d4;
        public static final int submit=0x7f0a02d8;
        public static final int subtitile=0x7f0a02da;
        public static final int tab_layout=0x7f0a02df;
        public static final int text=0x7f0a02ed;
        public static final int textView=0x7f0a02f4;
        public static final int textview_first=0x7f0a02ff;
        public static final int textview_second=0x7f0a0300;
        public static final int tilAmcProvider=0x7f0a0303;
        public static final int tilDate=0x7f0a0304;
        public static final int tilMonthYear=0x7f0a0305;
        public static final int title=0x7f0a0307;
        public static final int to_date_icon=0x7f0a030a;
        public static final int toolbar=0x7f0a030d;
        public static final int top=0x7f0a030e;
        public static final int topup_layout=0x7f0a0310;
        public static final int topup_plan=0x7f0a0311;
        public static final int total=0x7f0a0312;
        public static final int total_amount_text=0x7f0a0313;
        public static final int total_amount_text_layout=0x7f0a0314;
        public static final int tvAMCPeriod=0x7f0a0323;
        public static final int tvActivationDt=0x7f0a0324;
        public static final int tvAddress=0x7f0a0325;
        public static final int tvAmtReceived=0x7f0a0326;
        public static final int tvBank=0x7f0a0327;
        public static final int tvBatteryCapacity=0x7f0a0328;
        public static final int tvBatteryCapacityAh=0x7f0a0329;
        public static final int tvBatteryCapacityVdc=0x7f0a032a;
        public static final int tvBillAmt=0x7f0a032b;
        public static final int tvBillingMonth=0x7f0a032c;
        public static final int tvBillingMonthValue=0x7f0a032d;
        public static final int tvBlock=0x7f0a032e;
        public static final int tvBranchName=0x7f0a032f;
        public static final int tvBreakdownAt=0x7f0a0330;
        public static final int tvBreakdownDt=0x7f0a0331;
        public static final int tvBreakdownTime=0x7f0a0332;
        public static final int tvBuildingType=0x7f0a0333;
        public static final int tvCancel=0x7f0a0334;
        public static final int tvCapacity=0x7f0a0335;
        public static final int tvCapacityKwp=0x7f0a0336;
        public static final int tvChargeController=0x7f0a0337;
        public static final int tvCommissionBy=0x7f0a0338;
        public static final int tvCommissionDt=0x7f0a0339;
        public static final int tvComplaintDt=0x7f0a033a;
        public static final int tvComplaintTime=0x7f0a033b;
        public static final int tvConsumed=0x7f0a033c;
        public static final int tvConsumption=0x7f0a033d;
        public static final int tvConsumptionValue=0x7f0a033e;
        public static final int tvContactPerson=0x7f0a033f;
        public static final int tvCount=0x7f0a0340;
        public static final int tvCreatedBy=0x7f0a0341;
        public static final int tvCurrReading=0x7f0a0342;
        public static final int tvCurrReadingValue=0x7f0a0343;
        public static final int tvDepositAmt=0x7f0a0344;
        public static final int tvDepositDt=0x7f0a0345;
        public static final int tvDiscountLabel=0x7f0a0346;
        public static final int tvDiscountValue=0x7f0a0347;
        public static final int tvDistrict=0x7f0a0348;
        public static final int tvDropdown=0x7f0a0349;
        public static final int tvDueAmount=0x7f0a034a;
        public static final int tvDueAmt=0x7f0a034b;
        public static final int tvDueAmtLabel=0x7f0a034c;
        public static final int tvDueAmtValue=0x7f0a034d;
        public static final int tvFromDate=0x7f0a034e;
        public static final int tvGP=0x7f0a034f;
        public static final int tvHclPowered=0x7f0a0350;
        public static final int tvHistory=0x7f0a0351;
        public static final int tvInverterPcuCount=0x7f0a0352;
        public static final int tvInverterPcuKva=0x7f0a0353;
        public static final int tvLastMtrReading=0x7f0a0354;
        public static final int tvLocation=0x7f0a0355;
        public static final int tvMedsModeType=0x7f0a0356;
        public static final int tvMeterNo=0x7f0a0357;
        public static final int tvMeteringMonthYear=0x7f0a0358;
        public static final int tvNotRecharged=0x7f0a0359;
        public static final int tvNumber=0x7f0a035a;
        public static final int tvPVModulesCount=0x7f0a035b;
        public static final int tvPVModulesWP=0x7f0a035c;
        public static final int tvPhone=0x7f0a035d;
        public static final int tvPlantName=0x7f0a035e;
        public static final int tvPole=0x7f0a035f;
        public static final int tvPoleNo=0x7f0a0360;
        public static final int tvPrevReading=0x7f0a0361;
        public static final int tvPrevReadingValue=0x7f0a0362;
        public static final int tvQuestion=0x7f0a0363;
        public static final int tvRatedPower=0x7f0a0364;
        public static final int tvReason=0x7f0a0365;
        public static final int tvReceivedAt=0x7f0a0366;
        public static final int tvRecharge=0x7f0a0367;
        public static final int tvRecharged=0x7f0a0368;
        public static final int tvRemarks=0x7f0a0369;
        public static final int tvResolved=0x7f0a036a;
        public static final int tvResolvedDate=0x7f0a036b;
        public static final int tvResolvedTime=0x7f0a036c;
        public static final int tvResumeAt=0x7f0a036d;
        public static final int tvSave=0x7f0a036e;
        public static final int tvSearch=0x7f0a036f;
        public static final int tvServiceResumeDt=0x7f0a0370;
        public static final int tvServiceResumeTime=0x7f0a0371;
        public static final int tvSite=0x7f0a0372;
        public static final int tvSiteName=0x7f0a0373;
        public static final int tvSkylarkFixMonthlyCharge=0x7f0a0374;
        public static final int tvSponsoredBy=0x7f0a0375;
        public static final int tvState=0x7f0a0376;
        public static final int tvStatus=0x7f0a0377;
        public static final int tvStatusLabel=0x7f0a0378;
        public static final int tvTitle=0x7f0a0379;
        public static final int tvToDate=0x7f0a037a;
        public static final int tvTotal=0x7f0a037b;
        public static final int tvTotal1=0x7f0a037c;
        public static final int tvTotal2=0x7f0a037d;
        public static final int tvTotal3=0x7f0a037e;
        public static final int tvTotalNotRech=0x7f0a037f;
        public static final int tvTotalRech=0x7f0a0380;
        public static final int tvUpdatedBy=0x7f0a0381;
        public static final int tvVilaya=0x7f0a0382;
        public static final int tvVillage=0x7f0a0383;
        public static final int tvVillayaNo=0x7f0a0384;
        public static final int tvskip=0x7f0a0388;
        public static final int txtMessage=0x7f0a0389;
        public static final int txtVersion=0x7f0a038a;
        public static final int user_content=0x7f0a0390;
        public static final int version=0x7f0a0391;
        public static final int viewpager=0x7f0a039a;
        public static final int village=0x7f0a039b;
        public static final int wattage=0x7f0a039e;
        public static final int webView=0x7f0a039f;
        public static final int welcome=0x7f0a03a2;
        public static final int year=0x7f0a03ad;
        public static final int yearView=0x7f0a03ae;

        private id() {}
    }

    public static final class layout {
        public static final int _download_screen=0x7f0d0000;
        public static final int _p_download_screen=0x7f0d0001;
        public static final int _pre_home_screen=0x7f0d0002;
        public static final int activity_base=0x7f0d001f;
        public static final int activity_bottle=0x7f0d0020;
        public static final int activity_choose_month=0x7f0d0021;
        public static final int activity_choose_year=0x7f0d0022;
        public static final int activity_feedback=0x7f0d0023;
        public static final int activity_login=0x7f0d0024;
        public static final int activity_main=0x7f0d0025;
        public static final int add_complaint=0x7f0d0026;
        public static final int add_new_site=0x7f0d0027;
        public static final int cash_collection_adapter=0x7f0d002c;
        public static final int cash_collection_row_new=0x7f0d002d;
        public static final int cash_collection_summary_screen=0x7f0d002e;
        public static final int cash_deposit_screen=0x7f0d002f;
        public static final int complaint_screen=0x7f0d0030;
        public static final int coplaint_row=0x7f0d0031;
        public static final int cust_details_screen=0x7f0d0032;
        public static final int customer_row_new=0x7f0d0034;
        public static final int customers_list_screen=0x7f0d0035;
        public static final int customers_row_adapter=0x7f0d0036;
        public static final int dialog_app_update=0x7f0d0047;
        public static final int dialog_calendarview=0x7f0d0048;
        public static final int dialog_duration_picker=0x7f0d0049;
        public static final int dialog_multi_select_list=0x7f0d004a;
        public static final int dialog_plans_list=0x7f0d004b;
        public static final int dialog_plans_list_adapter=0x7f0d004c;
        public static final int dialog_plans_row_adapter=0x7f0d004d;
        public static final int dialog_row_list=0x7f0d004e;
        public static final int dialog_topup_row_adapter=0x7f0d004f;
        public static final int download_dialog_screen=0x7f0d0050;
        public static final int frag_bill_payment=0x7f0d0052;
        public static final int frag_meter_reading=0x7f0d0053;
        public static final int fragment_first=0x7f0d0054;
        public static final int fragment_first2=0x7f0d0055;
        public static final int fragment_recharge=0x7f0d0056;
        public static final int fragment_second=0x7f0d0057;
        public static final int fragment_second2=0x7f0d0058;
        public static final int fragment_top_up=0x7f0d0059;
        public static final int hcl_logo=0x7f0d005a;
        public static final int header_layout=0x7f0d005b;
        public static final int history_row=0x7f0d005c;
        public static final int home_row_adapter=0x7f0d005d;
        public static final int home_screen=0x7f0d005e;
        public static final int item_dropdown=0x7f0d0061;
        public static final int item_single_plan=0x7f0d0063;
        public static final int item_textinput=0x7f0d0064;
        public static final int metering_screen=0x7f0d007b;
        public static final int month_picker_dialog=0x7f0d007c;
        public static final int month_picker_view=0x7f0d007d;
        public static final int month_view_header=0x7f0d007e;
        public static final int monthly_status_screen=0x7f0d007f;
        public static final int multi_select_row=0x7f0d00a0;
        public static final int p_customer_row=0x7f0d00a7;
        public static final int p_user_details=0x7f0d00a8;
        public static final int pending_complaints=0x7f0d00a9;
        public static final int pin_screen=0x7f0d00aa;
        public static final int pin_set_up_screen=0x7f0d00ab;
        public static final int plant_wise_summary_screen=0x7f0d00ac;
        public static final int plants_list_screen=0x7f0d00ad;
        public static final int plants_row_new=0x7f0d00ae;
        public static final int plantwise_recharge_adapter=0x7f0d00af;
        public static final int plantwise_summary_adapter=0x7f0d00b0;
        public static final int post_cash_collection=0x7f0d00b1;
        public static final int profile_screen=0x7f0d00b2;
        public static final int progress_bar_layout=0x7f0d00b3;
        public static final int recharge_customer_list_screen=0x7f0d00b4;
        public static final int recharge_dialog=0x7f0d00b5;
        public static final int recharge_history=0x7f0d00b6;
        public static final int recharge_row=0x7f0d00b7;
        public static final int rthome_screen=0x7f0d00b8;
        public static final int service_status_filter=0x7f0d00bd;
        public static final int service_status_sort=0x7f0d00be;
        public static final int settings_screen=0x7f0d00bf;
        public static final int site_detail_screen=0x7f0d00c0;
        public static final int sites_row_2=0x7f0d00c1;
        public static final int sites_screen=0x7f0d00c2;
        public static final int state_row=0x7f0d00c5;
        public static final int statu_change_screen=0x7f0d00c6;
        public static final int update_complaint_dialog=0x7f0d00c8;
        public static final int user_details=0x7f0d00c9;
        public static final int web_view_screen=0x7f0d00cb;
        public static final int year_label_text_view=0x7f0d00cc;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_nav_menu=0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher=0x7f100000;
        public static final int ic_launcher_round=0x7f100001;

        private mipmap() {}
    }

    public static final class string {
        public static final int BLOCK=0x7f120000;
        public static final int Collection_Executive=0x7f120001;
        public static final int GP=0x7f120002;
        public static final int HH_CODE=0x7f120003;
        public static final int METER_NO=0x7f120004;
        public static final int Start=0x7f120005;
        public static final int State=0x7f120006;
        public static final int Stop=0x7f120007;
        public static final int _add=0x7f120008;
        public static final int _block=0x7f120009;
        public static final int _cancel=0x7f12000a;
        public static final int _complaint=0x7f12000b;
        public static final int _consumption=0x7f12000c;
        public static final int _continue=0x7f12000d;
        public static final int _district=0x7f12000e;
        public static final int _fromDt=0x7f12000f;
        public static final int _gp=0x7f120010;
        public static final int _metering=0x7f120011;
        public static final int _mismatch_pin=0x7f120012;
        public static final int _ok=0x7f120013;
        public static final int _recharge=0x7f120014;
        public static final int _state=0x7f120015;
        public static final int _village=0x7f120016;
        public static final int action_settings=0x7f120032;
        public static final int active=0x7f120033;
        public static final int add=0x7f120034;
        public static final int all=0x7f120035;
        public static final int app_name=0x7f120037;
        public static final int bank=0x7f120039;
        public static final int beneficiaries=0x7f12003a;
        public static final int beneficiary=0x7f12003b;
        public static final int bill_cycle=0x7f12003c;
        public static final int bill_date=0x7f12003d;
        public static final int block=0x7f12003e;
        public static final int both=0x7f12003f;
        public static final int branch_name=0x7f120046;
        public static final int cancel=0x7f12004e;
        public static final int cash_collection_summary=0x7f12004f;
        public static final int cash_collection_summery=0x7f120050;
        public static final int cash_deposit=0x7f120051;
        public static final int cash_deposit_confirmation=0x7f120052;
        public static final int change_status=0x7f120053;
        public static final int colons=0x7f120058;
        public static final int confirm_passcode=0x7f12006b;
        public static final int connected=0x7f12006c;
        public static final int connected_status=0x7f12006d;
        public static final int connection_date=0x7f12006e;
        public static final int current_plan=0x7f12006f;
        public static final int cust_name_asc=0x7f120070;
        public static final int cust_name_desc=0x7f120071;
        public static final int customer_name=0x7f120072;
        public static final int deposit_date=0x7f120073;
        public static final int description=0x7f120074;
        public static final int details=0x7f120076;
        public static final int device_registration=0x7f120077;
        public static final int device_registration_header=0x7f120078;
        public static final int device_uuid=0x7f120079;
        public static final int disconnected=0x7f12007a;
        public static final int discount=0x7f12007b;
        public static final int district=0x7f12007c;
        public static final int distt=0x7f12007d;
        public static final int download=0x7f12007e;
        public static final int downloading=0x7f12007f;
        public static final int due_amount=0x7f120080;
        public static final int due_amount_desc=0x7f120081;
        public static final int due_amt_asc=0x7f120082;
        public static final int due_date=0x7f120083;
        public static final int enable_location=0x7f120084;
        public static final int enter_amount=0x7f120085;
        public static final int enter_credentials=0x7f120086;
        public static final int enter_email=0x7f120087;
        public static final int enter_password=0x7f120088;
        public static final int enter_pin=0x7f120089;
        public static final int enter_reading=0x7f12008a;
        public static final int enter_remarks=0x7f12008b;
        public static final int enter_valid_reading=0x7f12008c;
        public static final int fathername=0x7f120092;
        public static final int feedback=0x7f120093;
        public static final int field_required=0x7f120094;
        public static final int filter=0x7f120095;
        public static final int first_fragment_label=0x7f120096;
        public static final int forgot_passcode=0x7f120097;
        public static final int from_date=0x7f120098;
        public static final int gender=0x7f120099;
        public static final int good_morning_mr_ramesh=0x7f12009a;
        public static final int hours=0x7f12009c;
        public static final int id=0x7f12009e;
        public static final int image=0x7f12009f;
        public static final int inactive=0x7f1200a0;
        public static final int last_reading=0x7f1200a2;
        public static final int last_start_time=0x7f1200a3;
        public static final int last_stop_time=0x7f1200a4;
        public static final int login=0x7f1200a5;
        public static final int logout_confirmation=0x7f1200a6;
        public static final int lorem_ipsum=0x7f1200a7;
        public static final int meter_confirmation=0x7f1200d8;
        public static final int minutes=0x7f1200d9;
        public static final int mobile_number=0x7f1200da;
        public static final int month=0x7f1200db;
        public static final int monthly_status=0x7f1200dc;
        public static final int my_profile=0x7f12011b;
        public static final int network_error=0x7f12011e;
        public static final int next=0x7f12011f;
        public static final int no_data_error=0x7f120120;
        public static final int no_internet=0x7f120121;
        public static final int no_of_cust=0x7f120122;
        public static final int no_selection=0x7f120123;
        public static final int number1=0x7f120124;
        public static final int number2=0x7f120125;
        public static final int o_m_executive=0x7f120126;
        public static final int ok=0x7f120127;
        public static final int paid_amount=0x7f120128;
        public static final int passcode=0x7f120129;
        public static final int pay_amount=0x7f12012f;
        public static final int payable_amount=0x7f120130;
        public static final int permission_rationale=0x7f120131;
        public static final int plant=0x7f120132;
        public static final int plant_data_validation=0x7f120133;
        public static final int plant_id=0x7f120134;
        public static final int plant_name=0x7f120135;
        public static final int plant_wise_summary=0x7f120136;
        public static final int plant_wise_summery=0x7f120137;
        public static final int plants=0x7f120138;
        public static final int plants_selected=0x7f120139;
        public static final int please_wait=0x7f12013a;
        public static final int pole_no=0x7f12013b;
        public static final int pole_no_asc=0x7f12013c;
        public static final int pole_no_desc=0x7f12013d;
        public static final int powered_by=0x7f12013e;
        public static final int powered_by_britelix=0x7f12013f;
        public static final int previous=0x7f120140;
        public static final int proceed_to_pay=0x7f120141;
        public static final int quick_recharge=0x7f120142;
        public static final int receipt_no=0x7f120143;
        public static final int recharge_confirmation=0x7f120144;
        public static final int recharge_date=0x7f120145;
        public static final int recharge_history=0x7f120146;
        public static final int register_device_number=0x7f120147;
        public static final int register_user_number=0x7f120148;
        public static final int required_field=0x7f120149;
        public static final int resolved_date=0x7f12014a;
        public static final int resolved_time=0x7f12014b;
        public static final int roof_top=0x7f12014c;
        public static final int rupees_symbol=0x7f12014d;
        public static final int samuday_d=0x7f12014e;
        public static final int search=0x7f12014f;
        public static final int second_fragment_label=0x7f120154;
        public static final int select=0x7f120155;
        public static final int select_bank=0x7f120156;
        public static final int select_building=0x7f120157;
        public static final int select_gp=0x7f120158;
        public static final int select_hour=0x7f120159;
        public static final int select_minuts=0x7f12015a;
        public static final int select_month=0x7f12015b;
        public static final int select_month_year=0x7f12015c;
        public static final int select_plant=0x7f12015d;
        public static final int select_postpaid=0x7f12015e;
        public static final int select_prepaid=0x7f12015f;
        public static final int select_reason=0x7f120160;
        public static final int select_village=0x7f120161;
        public static final int service_status=0x7f120162;
        public static final int set_passcode=0x7f120163;
        public static final int set_pin=0x7f120164;
        public static final int set_time_to_top_device=0x7f120165;
        public static final int settings=0x7f120166;
        public static final int site_name=0x7f120169;
        public static final int sort=0x7f12016a;
        public static final int state=0x7f12016b;
        public static final int static_date=0x7f12016c;
        public static final int status=0x7f12016d;
        public static final int submit=0x7f12016f;
        public static final int submit_feedback=0x7f120170;
        public static final int submit_pin=0x7f120171;
        public static final int title_activity_add_new_site=0x7f120172;
        public static final int title_activity_home=0x7f120173;
        public static final int title_activity_plant_list=0x7f120174;
        public static final int title_activity_rthome_screen=0x7f120175;
        public static final int title_activity_web_view_screen=0x7f120176;
        public static final int title_file_download=0x7f120177;
        public static final int to_date=0x7f120178;
        public static final int topup=0x7f120179;
        public static final int unauthenticated_user=0x7f12017a;
        public static final int user_registration=0x7f12017b;
        public static final int user_registration_header=0x7f12017c;
        public static final int version=0x7f12017d;
        public static final int view_history=0x7f12017e;
        public static final int village=0x7f12017f;
        public static final int wattage=0x7f120180;
        public static final int we_wish_you_have_a=0x7f120181;
        public static final int welcome=0x7f120182;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme=0x7f13000b;
        public static final int AppTheme_NoActionBar=0x7f13000c;
        public static final int Base_AppTheme_NoActionBar=0x7f130012;
        public static final int CustomDialogTheme=0x7f130125;
        public static final int FullScreenAppTheme=0x7f130127;
        public static final int MonthPickerDialogStyle=0x7f13013c;
        public static final int Style_DialogButton_Black=0x7f13019a;
        public static final int Style_DialogButton_Red=0x7f13019b;
        public static final int Style_DialogButton_White=0x7f13019c;
        public static final int Style_DialogButton_colorPrimaryDark=0x7f13019d;
        public static final int Style_MonthYearPickerDialog_Red=0x7f13019e;
        public static final int Style_MonthYearPickerDialog_colorPrimaryDark=0x7f13019f;
        public static final int Widget_Button=0x7f13033d;
        public static final int Widget_Toolbar=0x7f130475;
        public static final int spinnerTheme=0x7f130476;

        private style() {}
    }

    public static final class styleable {

        public static final int[] AnimateCheckBox=new int[] {
            0x7f040038,
            0x7f0400c2,
            0x7f0402f2,
            0x7f0402f5,
            0x7f040531
        };

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#animDuration}
         * attribute's value can be found in the {@link #AnimateCheckBox} array.
         * @attr name com.britelix.scms:animDuration
         */
        public static final int AnimateCheckBox_animDuration=0;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#checkedColor}
         * attribute's value can be found in the {@link #AnimateCheckBox} array.
         * @attr name com.britelix.scms:checkedColor
         */
        public static final int AnimateCheckBox_checkedColor=1;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#lineColor}
         * attribute's value can be found in the {@link #AnimateCheckBox} array.
         * @attr name com.britelix.scms:lineColor
         */
        public static final int AnimateCheckBox_lineColor=2;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#lineWidth}
         * attribute's value can be found in the {@link #AnimateCheckBox} array.
         * @attr name com.britelix.scms:lineWidth
         */
        public static final int AnimateCheckBox_lineWidth=3;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#unCheckColor}
         * attribute's value can be found in the {@link #AnimateCheckBox} array.
         * @attr name com.britelix.scms:unCheckColor
         */
        public static final int AnimateCheckBox_unCheckColor=4;

        public static final int[] AnimatedCheckBox=new int[] {
            0x7f040082,
            0x7f040144,
            0x7f040145,
            0x7f040146,
            0x7f040147,
            0x7f0401b8,
            0x7f040436,
            0x7f0404f5
        };

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#border_stroke_width}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:border_stroke_width
         */
        public static final int AnimatedCheckBox_border_stroke_width=0;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#color_checked}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:color_checked
         */
        public static final int AnimatedCheckBox_color_checked=1;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#color_tick}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:color_tick
         */
        public static final int AnimatedCheckBox_color_tick=2;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#color_unchecked}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:color_unchecked
         */
        public static final int AnimatedCheckBox_color_unchecked=3;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#color_unchecked_stroke}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:color_unchecked_stroke
         */
        public static final int AnimatedCheckBox_color_unchecked_stroke=4;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#duration}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:duration
         */
        public static final int AnimatedCheckBox_duration=5;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#small_tick}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:small_tick
         */
        public static final int AnimatedCheckBox_small_tick=6;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#tick_stroke_width}
         * attribute's value can be found in the {@link #AnimatedCheckBox} array.
         * @attr name com.britelix.scms:tick_stroke_width
         */
        public static final int AnimatedCheckBox_tick_stroke_width=7;

        public static final int[] OTPView=new int[] {
            0x7f040052,
            0x7f040080,
            0x7f0403a6,
            0x7f0403a7,
            0x7f0403a8,
            0x7f04043a
        };

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#backgroundColor}
         * attribute's value can be found in the {@link #OTPView} array.
         * @attr name com.britelix.scms:backgroundColor
         */
        public static final int OTPView_backgroundColor=0;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#borderThickness}
         * attribute's value can be found in the {@link #OTPView} array.
         * @attr name com.britelix.scms:borderThickness
         */
        public static final int OTPView_borderThickness=1;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#otpLayoutColor}
         * attribute's value can be found in the {@link #OTPView} array.
         * @attr name com.britelix.scms:otpLayoutColor
         */
        public static final int OTPView_otpLayoutColor=2;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#otpLayoutType}
         * attribute's value can be found in the {@link #OTPView} array.
         * @attr name com.britelix.scms:otpLayoutType
         */
        public static final int OTPView_otpLayoutType=3;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#otpLength}
         * attribute's value can be found in the {@link #OTPView} array.
         * @attr name com.britelix.scms:otpLength
         */
        public static final int OTPView_otpLength=4;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#spaceBetween}
         * attribute's value can be found in the {@link #OTPView} array.
         * @attr name com.britelix.scms:spaceBetween
         */
        public static final int OTPView_spaceBetween=5;

        public static final int[] Pinview=new int[] {
            0x7f04017a,
            0x7f040230,
            0x7f040250,
            0x7f040275,
            0x7f0403b8,
            0x7f0403c5,
            0x7f0403c6,
            0x7f0403c7,
            0x7f0403c8,
            0x7f040444,
            0x7f0404d5
        };

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#cursorVisible}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:cursorVisible
         */
        public static final int Pinview_cursorVisible=0;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#forceKeyboard}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:forceKeyboard
         */
        public static final int Pinview_forceKeyboard=1;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#hint}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:hint
         */
        public static final int Pinview_hint=2;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#inputType}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:inputType
         */
        public static final int Pinview_inputType=3;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#password}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:password
         */
        public static final int Pinview_password=4;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#pinBackground}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:pinBackground
         */
        public static final int Pinview_pinBackground=5;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#pinHeight}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:pinHeight
         */
        public static final int Pinview_pinHeight=6;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#pinLength}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:pinLength
         */
        public static final int Pinview_pinLength=7;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#pinWidth}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:pinWidth
         */
        public static final int Pinview_pinWidth=8;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#splitWidth}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:splitWidth
         */
        public static final int Pinview_splitWidth=9;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#textSize}
         * attribute's value can be found in the {@link #Pinview} array.
         * @attr name com.britelix.scms:textSize
         */
        public static final int Pinview_textSize=10;

        public static final int[] monthPickerDialog=new int[] {
            0x7f040197,
            0x7f04023c,
            0x7f04023e,
            0x7f04023f,
            0x7f040244,
            0x7f04035a,
            0x7f04035b,
            0x7f04035c,
            0x7f04035d,
            0x7f04035e
        };

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#dialogActionButtonColor}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:dialogActionButtonColor
         */
        public static final int monthPickerDialog_dialogActionButtonColor=0;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#headerBgColor}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:headerBgColor
         */
        public static final int monthPickerDialog_headerBgColor=1;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#headerFontColorNormal}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:headerFontColorNormal
         */
        public static final int monthPickerDialog_headerFontColorNormal=2;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#headerFontColorSelected}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:headerFontColorSelected
         */
        public static final int monthPickerDialog_headerFontColorSelected=3;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#headerTitleColor}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:headerTitleColor
         */
        public static final int monthPickerDialog_headerTitleColor=4;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#monthBgColor}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:monthBgColor
         */
        public static final int monthPickerDialog_monthBgColor=5;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#monthBgSelectedColor}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:monthBgSelectedColor
         */
        public static final int monthPickerDialog_monthBgSelectedColor=6;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#monthFontColorDisabled}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:monthFontColorDisabled
         */
        public static final int monthPickerDialog_monthFontColorDisabled=7;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#monthFontColorNormal}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:monthFontColorNormal
         */
        public static final int monthPickerDialog_monthFontColorNormal=8;

        /**
         * <p>This symbol is the offset where the {@link com.britelix.scms.R.attr#monthFontColorSelected}
         * attribute's value can be found in the {@link #monthPickerDialog} array.
         * @attr name com.britelix.scms:monthFontColorSelected
         */
        public static final int monthPickerDialog_monthFontColorSelected=9;

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules=0x7f150000;
        public static final int data_extraction_rules=0x7f150001;
        public static final int network_security_config=0x7f150002;
        public static final int provider_paths=0x7f150003;

        private xml() {}
    }

}
