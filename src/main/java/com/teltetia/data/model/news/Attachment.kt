/*
 * Describes a file attached to news content: ids, type, name, length and URL parts.
 */
package com.teltetia.data.model.news

import org.parceler.Parcel

@Parcel
data class Attachment(var id: Int = 0,
                      var image_id: Int = 0,
                      var attachment_type: String? = null,
                      var attached: String? = null,
                      var media_type: String? = null,
                      var prefix_url: String? = null,
                      var paper_id: Int = 0,
                      var filename: String? = null,
                      var content_length: Long = 0,
                      var content_type: String? = null,
                      var attachmentUrl: String? = null)
