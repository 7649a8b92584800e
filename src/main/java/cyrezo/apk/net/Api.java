package cyrezo.apk.net;

/**
 * The addresses of the backend and of the QR service, kept in one place. The defaults are the
 * production addresses; the Java system property "cyrezo.server" (backend) and "cyrezo.qr" (QR
 * service) override them, so a run or a test points the app at a server on this machine.
 */
public class Api {

    public static String server() {
        return System.getProperty("cyrezo.server", "http://203.0.113.10:8080");
    }

    public static String qrService() {
        return System.getProperty("cyrezo.qr", "http://qrcode-service.example");
    }

    public static String qr() {
        return System.getProperty("cyrezo.qr", "http://qrcode.example");
    }
}
