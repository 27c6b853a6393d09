/*
 * Hooks into Fresco's network fetching by wrapping each FetchState so its getUri returns the
 * address passed through SystemConstant.toServer. The inherited fetcher opens that URI, so image
 * requests are redirected without changing the callers' image URLs.
 */
package com.bradadex.httpservice;

import android.net.Uri;

import com.bradadex.system.SystemConstant;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

/**
 * fresco 的网络下载: 图片地址先经过 SystemConstant.toServer (设置了服务器时改到该服务器)。
 */
public class ServerNetworkFetcher extends HttpUrlConnectionNetworkFetcher {

	@Override
	public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
		return new FetchState(consumer, context) {
			@Override
			public Uri getUri() {
				Uri uri = super.getUri();
				return Uri.parse(SystemConstant.toServer(uri.toString()));
			}
		};
	}
}
