package com.soltanor.chatbot.app;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type; GlideRequests keeps its stored options of this type.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
