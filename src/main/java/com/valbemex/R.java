package com.valbemex;

public final class R {
  private R() {}

  public static final class color {
    public static int BM_graphic_purple = 0x7f040000;

    public static int BM_purple = 0x7f040001;

    public static int greyLine = 0x7f040002;

    public static int black = 0x7f040004;

    public static int blocked_seats_color = 0x7f040005;

    public static int cardPurple = 0x7f040008;

    public static int courtesyColor = 0x7f040009;

    public static int courtesy_color = 0x7f04000a;

    public static int customBMColor = 0x7f04000b;

    public static int customBMGray = 0x7f04000c;

    public static int customBlack = 0x7f04000d;

    public static int customChivasCardColor = 0x7f04000e;

    public static int customChivasLightCardColor = 0x7f04000f;

    public static int customDarkBackgroundColor = 0x7f040010;

    public static int customDarkPurple = 0x7f040011;

    public static int customGray = 0x7f040012;

    public static int customGray100 = 0x7f040013;

    public static int customGray200 = 0x7f040014;

    public static int customGray300 = 0x7f040015;

    public static int customGray400 = 0x7f040016;

    public static int customGray50 = 0x7f040017;

    public static int customGray500 = 0x7f040018;

    public static int customGray600 = 0x7f040019;

    public static int customGray700 = 0x7f04001a;

    public static int customGray800 = 0x7f04001b;

    public static int customGray900 = 0x7f04001c;

    public static int customGray950 = 0x7f04001d;

    public static int customLightGray = 0x7f04001e;

    public static int customLightPurple = 0x7f04001f;

    public static int default_gray = 0x7f040020;

    public static int ic_launcher_background = 0x7f040021;

    public static int individualTicketColor = 0x7f040022;

    public static int individual_ticket_color = 0x7f040023;

    public static int packageColor = 0x7f040026;

    public static int package_color = 0x7f040027;

    public static int purple_200 = 0x7f040028;

    public static int purple_500 = 0x7f040029;

    public static int purple_700 = 0x7f04002a;

    public static int seasonPassColor = 0x7f04002b;

    public static int season_pass_color = 0x7f04002c;

    public static int teal_200 = 0x7f04002d;

    public static int teal_700 = 0x7f04002e;

    public static int white = 0x7f040031;

    private color() {}
  }

  public static final class drawable {
    public static int empty_states = 0x7f060001;

    public static int empty_states_gray = 0x7f060002;

    public static int ic_food = 0x7f060009;

    public static int ic_launcher_background = 0x7f06000a;

    public static int ic_launcher_foreground = 0x7f06000b;

    public static int ic_sorting = 0x7f06000c;

    public static int ic_stadium = 0x7f06000d;

    public static int ic_ticket = 0x7f06000e;

    public static int ic_user = 0x7f06000f;

    public static int marker_bg = 0x7f060010;

    public static int stadium_map = 0x7f06001e;

    public static int yoshi_logo = 0x7f06001f;

    public static int yoshi_logo_transparent = 0x7f060020;

    private drawable() {}
  }

  public static final class id {
    public static int marker_line = 0x7f07003a;

    public static int marker_value = 0x7f07003b;

    private id() {}
  }

  public static final class layout {
    public static int custom_marker_view = 0x7f090001;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0a0000;

    public static int ic_launcher_foreground = 0x7f0a0001;

    public static int ic_launcher_round = 0x7f0a0002;

    private mipmap() {}
  }

  public static final class string {
    public static int Concessions = 0x7f0c0000;

    public static int active_sellers = 0x7f0c0001;

    public static int actual_team = 0x7f0c0002;

    public static int app_Description = 0x7f0c0004;

    public static int app_name = 0x7f0c0005;

    public static int assistance = 0x7f0c0006;

    public static int assistance_per_type = 0x7f0c0007;

    public static int assistance_per_zone = 0x7f0c0008;

    public static int box_office_sales = 0x7f0c000d;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f0c0018;

    public static int comparison = 0x7f0c001a;

    public static int concessions_analysis = 0x7f0c001b;

    public static int concessions_sales = 0x7f0c001c;

    public static int contributions = 0x7f0c001d;

    public static int data_not_found = 0x7f0c001e;

    public static int entrances_5min = 0x7f0c0042;

    public static int event_tickets = 0x7f0c0043;

    public static int gcm_defaultSenderId = 0x7f0c0045;

    public static int google_api_key = 0x7f0c0046;

    public static int google_app_id = 0x7f0c0047;

    public static int google_crash_reporting_api_key = 0x7f0c0048;

    public static int google_storage_bucket = 0x7f0c0049;

    public static int graph_occupancy = 0x7f0c004a;

    public static int heatmap_header = 0x7f0c004b;

    public static int login = 0x7f0c004e;

    public static int no_assistance = 0x7f0c0051;

    public static int no_concessions_text = 0x7f0c0052;

    public static int of = 0x7f0c0054;

    public static int online = 0x7f0c0057;

    public static int online_sales = 0x7f0c0058;

    public static int password_login = 0x7f0c0059;

    public static int past_events = 0x7f0c005a;

    public static int people_assistance = 0x7f0c005b;

    public static int percentage_occupation = 0x7f0c005c;

    public static int products = 0x7f0c005d;

    public static int profile = 0x7f0c005e;

    public static int project_id = 0x7f0c005f;

    public static int purchases = 0x7f0c0060;

    public static int sales_Frequency = 0x7f0c0063;

    public static int sales_per_hour = 0x7f0c0064;

    public static int search_event = 0x7f0c0066;

    public static int search_team = 0x7f0c0067;

    public static int seats_available = 0x7f0c0068;

    public static int seats_occupied = 0x7f0c0069;

    public static int sellers = 0x7f0c006b;

    public static int sign_off = 0x7f0c006c;

    public static int since = 0x7f0c006d;

    public static int team_header = 0x7f0c0073;

    public static int teams_available = 0x7f0c0074;

    public static int tickets = 0x7f0c0076;

    public static int tickets_sells = 0x7f0c0077;

    public static int tips = 0x7f0c0084;

    public static int upcoming_events = 0x7f0c0087;

    public static int user = 0x7f0c0088;

    public static int user_login = 0x7f0c0089;

    private string() {}
  }

  public static final class style {
    public static int Theme_ValbemexAndroid = 0x7f0d0008;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f0f0000;

    public static int data_extraction_rules = 0x7f0f0001;

    private xml() {}
  }
}
