package com.galnedex.wallet;

public final class R {

    private R() {
    }

    public static final class string {

        public static int error_client_access_denied = 2131952335;
        public static int error_client_attestation = 2131952336;
        public static int error_client_bad_input_params = 2131952337;
        public static int error_client_bad_phone_confirm = 2131952338;
        public static int error_client_configure_app_version = 2131952339;
        public static int error_client_configure_buyer_id = 2131952340;
        public static int error_client_configure_platform = 2131952341;
        public static int error_client_initialization = 2131952342;
        public static int error_client_invalid_key = 2131952343;
        public static int error_client_no_account = 2131952344;
        public static int error_client_no_bank_for_payment = 2131952345;
        public static int error_client_no_free_otp_code = 2131952346;
        public static int error_client_not_valid_form_data = 2131952347;
        public static int error_client_scheduler = 2131952348;
        public static int error_client_serialization = 2131952349;
        public static int error_client_unauthenticated_system = 2131952350;
        public static int error_client_unauthorized = 2131952351;
        public static int error_http_exception = 2131952352;
        public static int error_io_exception = 2131952354;
        public static int error_server_bad_respose = 2131952359;
        public static int error_undefined = 2131952361;

        private string() {
        }
    }

    public static final class xml {

        public static int network_security_config = 2132148232;

        private xml() {
        }
    }
}
