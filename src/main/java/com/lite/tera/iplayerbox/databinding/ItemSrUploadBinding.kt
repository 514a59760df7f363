/*
 * Lets this package refer to upload.ItemSrUploadBinding under the same name.
 */
package com.lite.tera.iplayerbox.databinding

typealias ItemSrUploadBinding = upload.ItemSrUploadBinding
