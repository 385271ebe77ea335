/*
 * Implements the PlayerControl binder interface that AvTransportInstance calls through its proxy,
 * forwarding each call to the PlaybackListenerManager singleton.
 */
package com.baidu.dlna;

import app.player.ipc.PlayerControl;

class PlayerBinderStub extends PlayerControl.Stub {

	final PlayerCtrlService origin;
	PlayerBinderStub(PlayerCtrlService origin) {
		this.origin = origin;
	}

	@Override
	public void setSource(String sUrl, String sMeta) {
		// The context must be set before openMedia, which builds its launch intent from it.
		PlaybackListenerManager.instance.setContext(origin.getApplicationContext());
		PlaybackListenerManager.instance.openMedia(sUrl, sMeta);
	}

	@Override
	public void setPlayback(int iState, long lPosition, boolean bPaused, float fSpeed, double dVolume, String sMeta) {
	}

	@Override
	public int getVolume() {
		// Returns getPlayerState(); AvTransportInstance.getTransportInfo reads it as 0 stopped, 1
		// playing, other paused.
		return PlaybackListenerManager.instance.getPlayerState();
	}

	@Override
	public long getCurrentPosition() {
		return PlaybackListenerManager.instance.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		return PlaybackListenerManager.instance.getDuration();
	}

	@Override
	public boolean isPaused() {
		return PlaybackListenerManager.instance.isPaused();
	}

	@Override
	public void next() {
		PlaybackListenerManager.instance.next();
	}

	@Override
	public void pause() {
		PlaybackListenerManager.instance.pause();
	}

	@Override
	public void play() {
		PlaybackListenerManager.instance.play();
	}

	@Override
	public void seekTo(long millis) {
		PlaybackListenerManager.instance.seekTo(millis);
	}

	@Override
	public void stop() {
		PlaybackListenerManager.instance.stop();
	}

	@Override
	public void setUrl(String uri) {
		// Forwards to setNextUri, which passes the URI to the registered player.
		PlaybackListenerManager.instance.setNextUri(uri);
	}
}
