package cn.dormefen.gameplaza918;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
