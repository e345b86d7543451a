/*
 * Callback through which AppActivity receives tagged string requests.
 */
package cn.dormefen.gameplazamaotui;

public interface JniBack {
	public void JniRevMessage(String msg, int x_tag);
}
