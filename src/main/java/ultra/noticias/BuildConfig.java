package ultra.noticias;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
