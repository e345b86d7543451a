/*
 * Replies collect in one shared static list until a caller clears it.
 */
package cn.dormefen.gameplazamaotui;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side under Robolectric, registered in robolectric.properties:
 * it receives the replies of ToolJni.sendJniMessage and keeps them in order, each as "tag: text".
 */
@Implements(ToolJni.class)
public class ShadowToolJni {
	
	public static final List<String> replies = new ArrayList<String>();
	
	@Implementation
	protected static void sendJniMessage(String msg, int x_tag) {
		replies.add(x_tag + ": " + msg);
	}
}
