package com.melbeno.sociax.api;

import com.melbeno.sociax.exception.ApiException;
import com.melbeno.sociax.model.Attachment;
import com.melbeno.sociax.model.WeiboItem;

import java.io.File;

/**
 * Image operations keyed by a WeiboItem. Only saveImage declares a checked exception.
 */
public interface ImageApi {
    boolean deleteImage(WeiboItem weiboItem);

    boolean saveImage(Attachment attachment) throws ApiException;

    /**
     * The boolean argument is the flag value to set.
     */
    boolean setImageFlag(WeiboItem weiboItem, boolean flagValue);

    boolean uploadImage(WeiboItem weiboItem, File file);
}
