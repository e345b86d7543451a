/*
 * Holds one static listener for every incoming native request, so setListen must run before the
 * native side first calls revJniMessage.
 */
package cn.dormefen.gameplazamaotui;

/**
 * Bridge to the game's native side: the native code hands each request to revJniMessage, which
 * passes it to the listener; sendJniMessage delivers a reply to the game.
 */
public class ToolJni {
	
	private static JniBack listener = null;
	
	public static void setListen(JniBack back) {
		listener = back;
	}
	
	// Called by the game's native code.
	public static void revJniMessage(String msg, int x_tag) {
		listener.JniRevMessage(msg, x_tag);
	}
	
	public static native void sendJniMessage(String msg, int x_tag);
}
