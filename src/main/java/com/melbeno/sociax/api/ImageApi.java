package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Attachment;
import com.melbeno.sociax.model.Weibo2;

import java.io.File;

/**
 * Image operations keyed by a Weibo2. Only saveImage declares a checked exception.
 */
public interface ImageApi {
    boolean deleteImage(Weibo2 weibo2);

    boolean saveImage(Attachment attachment) throws ApiException;

    /**
     * The boolean argument is the flag value to set.
     */
    boolean setImageFlag(Weibo2 weibo2, boolean z);

    boolean uploadImage(Weibo2 weibo2, File file);
}
