/*
 * Holds static settings that the network tests read, such as durations in milliseconds, file
 * names, video ids and server addresses. Each address comes from setting() while the class
 * initializes, so overrides are taken only once. IS_TESTING, IS_CHECKING_INTERNET and
 * PUBLIC_IP_ADDRESS are not final, so any code can change them for everyone.
 */
package com.mivivik.internetqualifier;

public class Config {

    /**
     * Each address below may be pointed elsewhere by a Java system property named after its field;
     * without one, the value given here stays.
     */
    private static String setting(String name, String value) {
        // System.getProperty returns the given default when the property is absent. Because every
        // call happens in a static initializer, a property must be set before Config is first
        // used, and later changes are ignored.
        return System.getProperty(name, value);
    }

    public static boolean IS_TESTING = false;
    public static boolean IS_CHECKING_INTERNET = false;

    // Speed test parameters
    public static final int SPEED_TEST_DURATION = 10000;
    /**
     * A 10000 ms test with a 1000 ms interval gives about ten progress updates.
     */
    public static final int SPEED_TEST_PROGRESS_UPDATE_INTERVAL = 1000;
    public static final String SPEED_TEST_UPLOAD_URL = setting("SPEED_TEST_UPLOAD_URL", "https://testdebit.info/");
    public static final String SPEED_TEST_DOWNLOAD_URL = setting("SPEED_TEST_DOWNLOAD_URL", "https://ipv4.bouygues.testdebit.info/50M.iso");
    /**
     * This is counted in bytes with decimal megabytes, so 20000000 bytes equals 20 MB.
     */
    public static final int SPEED_TEST_FILE_SIZE = 20000000;                    // 20 MB file size
    public static final float CHART_LINE_WIDTH = 3;

    // Torrents parameters
    public static final int TORRENTS_DURATION = 10000;
    public static final String[] TORRENTS_FILES = {
            "test.torrent",
            "test2.torrent"
    };

    // Online gaming parameters
    public static final int ONLINE_GAMING_DURATION = 10000;

    // YouTube parameters
    public static final int YOUTUBE_DURATION = 20000;

    public static final String[] YOUTUBE_VIDEOS = {
            "LYjVACTbxaU",
            "LRJmUWfI0ZY"
    };

    // Web browsing parameters
    public static final int WEB_BROWSING_REPORT_INTERVAL = 100;
    /**
     * A 15000 ms run with a report every 100 ms yields about 150 reports.
     */
    public static final int WEB_BROWSING_DURATION = 15000;

    // E-mail parameters
    public static final int EMAIL_DURATION = 50000;

    // G-Drive parameters
    public static final int G_DRIVE_DURATION = 10000;

    /**
     * This has no initializer, so it stays null until some other code assigns it.
     */
    public static String PUBLIC_IP_ADDRESS;
    public static final String ONLINE_GAMING_SERVER_ADDRESS = setting("ONLINE_GAMING_SERVER_ADDRESS", "google.com");

    public static final int ANIMATION_DURATION = 1000;

    /**
     * Only the first entry can be overridden, through G_DRIVE_DOWNLOAD_URL. The other four are
     * fixed.
     */
    public static final String[] G_DRIVE_DOWNLOAD_URLS = {
            setting("G_DRIVE_DOWNLOAD_URL", "https://dl.dropboxusercontent.com/s/wyvhmzuxzz7iju6/512MB%20%286%29.dat?dl=0"),
            "https://dl.dropboxusercontent.com/s/48812i1f4uvibb1/512MB%20%287%29.dat?dl=0",
            "https://dl.dropboxusercontent.com/s/k7bsqn85i52ls2h/512MB%20%288%29.dat?dl=0",
            "https://dl.dropboxusercontent.com/s/8pgwwkyzklapcbg/512MB%20%289%29.dat?dl=0",
            "https://dl.dropboxusercontent.com/s/tu8l4yfmb15d6i7/512MB%20%2810%29.dat?dl=0"
    };

    // E-mail test's SMTP server and account
    public static final String SMTP_HOST = setting("SMTP_HOST", "smtp.mailtrap.io");
    /**
     * The port is kept as a String, which is the form that setting() and system properties
     * provide.
     */
    public static final String SMTP_PORT = setting("SMTP_PORT", "465");
    public static final String SMTP_USERNAME = setting("SMTP_USERNAME", "SMTP_USERNAME");
    public static final String SMTP_PASSWORD = setting("SMTP_PASSWORD", "SMTP_PASSWORD");

    public static final String IP_SERVICE_URL = setting("IP_SERVICE_URL", "https://api.ipdata.co/?api-key=YOUR_IPDATA_API_KEY");
    /**
     * Uses plain http with an explicit port, and RESULTS_SERVER_URL overrides it.
     */
    public static final String RESULTS_SERVER_URL = setting("RESULTS_SERVER_URL", "http://203.0.113.10:4203");
}
