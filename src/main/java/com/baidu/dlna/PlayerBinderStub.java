package com.baidu.dlna;

import app.player.ipc.PlayerControl;

class PlayerBinderStub extends PlayerControl.Stub {

	final PlayerCtrlService origin;
	PlayerBinderStub(PlayerCtrlService origin) {
		this.origin = origin;
	}

	@Override
	public void setSource(String sUrl, String sMeta) {
		PlaybackListenerManager.instance.setContext(origin.getApplicationContext());
		PlaybackListenerManager.instance.openMedia(sUrl, sMeta);
	}

	@Override
	public void setPlayback(int iState, long lPosition, boolean bPaused, float fSpeed, double dVolume, String sMeta) {
	}

	@Override
	public int getVolume() {
		return PlaybackListenerManager.instance.getPlayerState();
	}

	@Override
	public long getCurrentPosition() {
		return PlaybackListenerManager.instance.getCurrentPosition2();
	}

	@Override
	public long getDuration() {
		return PlaybackListenerManager.instance.getDuration();
	}

	@Override
	public boolean isPaused() {
		return PlaybackListenerManager.instance.isPaused2();
	}

	@Override
	public void next() {
		PlaybackListenerManager.instance.next2();
	}

	@Override
	public void pause() {
		PlaybackListenerManager.instance.pause2();
	}

	@Override
	public void play() {
		PlaybackListenerManager.instance.play2();
	}

	@Override
	public void seekTo(long millis) {
		PlaybackListenerManager.instance.seekTo2(millis);
	}

	@Override
	public void stop() {
		PlaybackListenerManager.instance.stop2();
	}

	@Override
	public void setUrl(String uri) {
		PlaybackListenerManager.instance.setNextUri(uri);
	}
}
