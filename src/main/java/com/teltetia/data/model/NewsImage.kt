package com.teltetia.data.model

/**
 * An image with its 1000px and 150px variants. Built from one URL, both variants hold it;
 * needLoading marks a URL that must first be traded for the real media URL.
 */
data class NewsImage(
    var id: Int,
    var nc1000: Size,
    var px150: Size,
    var needLoading: Boolean = false
) {
    /**
     * Each size gets its own Size with the same url, so changing one url leaves the other as it
     * was.
     */
    constructor(id: Int, url: String, needLoading: Boolean = false) : this(id, Size(url), Size(url), needLoading)

    data class Size(var url: String)
}
