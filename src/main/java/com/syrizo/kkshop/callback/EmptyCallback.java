/*
 * Discards both success and error results. It is used where a request needs a callback but its
 * outcome is not reported, such as ShopApi's file download.
 */
package com.syrizo.kkshop.callback;

class EmptyCallback extends BaseCallback {
	final ShopApi owner;

	EmptyCallback(ShopApi owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
	}

	@Override
	public void onError(int code, String message) {
	}
}
