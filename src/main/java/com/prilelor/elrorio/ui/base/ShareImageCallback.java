/*
 * Waits for a bitmap loaded by Glide, writes it as a PNG to a fixed name in the app's ".cache"
 * directory, and opens a share sheet with that image and some text. The text is built by putting
 * either the given text or a URL-encoded action link into the format template. Because the file
 * name is fixed, each share overwrites the previous image.
 */
package com.prilelor.elrorio.ui.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.prilelor.elrorio.utils.AppEnvUtils;
import com.prilelor.elrorio.utils.BitmapFileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import share.ShareSheet;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

class ShareImageCallback extends SimpleTarget<Bitmap> {
	final String text;
	final String template;
	final Activity activity;
	/**
	 * Channel code already mapped by shareToPlatform (8, 7, 6, 12 or 11), passed straight to the
	 * share sheet.
	 */
	final int channel;
	final String title;
	final String action;

	ShareImageCallback(String text, String template, Activity activity, int channel, String title, String action) {
		this.text = text;
		this.template = template;
		this.activity = activity;
		this.channel = channel;
		this.title = title;
		this.action = action;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, Transition glideAnimation) {
		StringBuilder pathBuilder = new StringBuilder();
		pathBuilder.append(AppEnvUtils.getOrCreateDir(".cache"));
		pathBuilder.append("ic_get_share_live.png");
		BitmapFileUtils.saveBitmap(bitmap, pathBuilder.toString(), 100);
		File file = new File(AppEnvUtils.getOrCreateDir(".cache") + "ic_get_share_live.png");
		// The result of saveBitmap is not checked, so the file's existence is the only sign the
		// write worked; if it is missing, no sheet opens.
		if (!file.exists()) {
			return;
		}
		if (!TextUtils.isEmpty(this.text)) {
			// The template must have one format specifier for the text; for example, "Join: %s"
			// with "abc" gives "Join: abc".
			String str = String.format(Locale.US, this.template, this.text);
			new ShareSheet.Builder(this.activity)
					.setChannel(this.channel)
					.setTitle(this.title)
					.setImageUri(AppEnvUtils.getFileUri(this.activity, file))
					.setText(str)
					.build()
					.show(this.activity);
		} else {
			// Without text, share an app action link instead
			String str = " http://share.example/appAction?action=" + this.action;
			// UTF-8 is a charset every Java platform must support, so the unencoded link set above
			// is only a fallback.
			try {
				str = URLEncoder.encode(" http://share.example/appAction?action=" + this.action, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// The encoded link goes into the template, with its leading space as "+" and its
			// colons and slashes percent-encoded.
			String shareText = String.format(Locale.US, this.template, str);
			new ShareSheet.Builder(this.activity)
					.setChannel(this.channel)
					.setTitle(this.title)
					.setImageUri(AppEnvUtils.getFileUri(this.activity, file))
					.setText(shareText)
					.build()
					.show(this.activity);
		}
	}
}
