package com.elnenex.futesaovivo;

public final class R {

    public static final class color {
        public static int black = 2131034145;
        public static int colorAccent = 2131034162;
        public static int colorControlHighlight = 2131034163;
        public static int colorControlNormal = 2131034164;
        public static int colorPrimary = 2131034165;
        public static int colorPrimaryDark = 2131034166;
        public static int ic_launcher_background = 2131034226;
        public static int white = 2131034876;

        private color() {
        }
    }

    public static final class drawable {
        public static int app_icon = 2131165306;
        public static int default_image = 2131165336;
        public static int ic_arrow_back_white = 2131165345;
        public static int ic_launcher_background = 2131165349;
        public static int ic_launcher_foreground = 2131165350;
        public static int ic_send_black = 2131165360;
        public static int ic_send_white = 2131165361;
        public static int icone_1 = 2131165362;
        public static int icone_2 = 2131165363;
        public static int icone_3 = 2131165364;
        public static int whatsapp_logo = 2131165440;

        private drawable() {
        }
    }

    public static final class id {
        public static int adView = 2131230791;
        public static int bt_assistir = 2131230827;
        public static int button1 = 2131230828;
        public static int cardview1 = 2131230834;
        public static int cardview2 = 2131230835;
        public static int cardview3 = 2131230836;
        public static int edittext1 = 2131230908;
        public static int edittext2 = 2131230909;
        public static int gridview1 = 2131230943;
        public static int horas = 2131230952;
        public static int imageview1 = 2131230961;
        public static int imageview2 = 2131230962;
        public static int imageview3 = 2131230963;
        public static int imageview7 = 2131230964;
        public static int linear1 = 2131230984;
        public static int linear2 = 2131230985;
        public static int linear3 = 2131230986;
        public static int linear4 = 2131230987;
        public static int linear5 = 2131230988;
        public static int linear6 = 2131230989;
        public static int linear7 = 2131230990;
        public static int linear8 = 2131230991;
        public static int listview1 = 2131230994;
        public static int mensagem = 2131231022;
        public static int nome = 2131231069;
        public static int progressbar1 = 2131231118;
        public static int textview1 = 2131231222;
        public static int textview2 = 2131231223;
        public static int textview3 = 2131231224;
        public static int textview5 = 2131231225;
        public static int textview7 = 2131231226;
        public static int vscroll1 = 2131231257;
        public static int webview1 = 2131231258;
        public static int webview2 = 2131231259;
        public static int xxx = 2131231270;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_canais = 2131427356;
        public static int activity_jogosaovivo = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_menu = 2131427359;
        public static int activity_playchat = 2131427360;
        public static int activity_tabela = 2131427361;
        public static int activity_webplay = 2131427362;
        public static int listacanais = 2131427382;
        public static int listachat = 2131427383;
        public static int listajogos = 2131427384;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int bannerAdmob = 2131755038;
        public static int gcm_defaultSenderId = 2131755077;
        public static int google_api_key = 2131755078;
        public static int google_app_id = 2131755079;
        public static int google_crash_reporting_api_key = 2131755080;
        public static int google_storage_bucket = 2131755081;
        public static int project_id = 2131755207;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_FuteOnline = 2131820633;
        public static int Theme_FuteOnline = 2131821101;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }

    private R() {
    }
}
