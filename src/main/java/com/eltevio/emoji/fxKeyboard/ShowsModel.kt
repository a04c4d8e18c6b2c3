/*
 * A Serializable record for a show, holding its id, name, slug, description, optional image paths
 * and messages, and an emoji JSONArray. Each of the two constructors fills a different subset of
 * the optional fields.
 */
package com.eltevio.emoji.fxKeyboard

import java.io.Serializable

import org.json.JSONArray

class ShowsModel : Serializable {
    var _id: String;
    var name: String;
    var slug: String;
    var img_path_banner: String? = null
    var img_path_detail: String? = null
    var availability_message: String? = null
    var meta_description: String;
    var show_poster: String? = null
    var show_detail_poster: String? = null
    /**
     * No constructor sets ImagePoster, so it stays 0 until assigned.
     */
    var ImagePoster: Int = 0
    var arrEmojis: JSONArray? = null


    /**
     * This form sets availability_message; both poster fields remain null.
     */
    constructor(__id: String, _availability_message: String?, _meta_description: String, _name: String, _slug: String) {
        this._id = __id;
        this.availability_message = _availability_message;
        this.meta_description = _meta_description;
        this.name = _name;
        this.slug = _slug;
    }

    /**
     * This form sets the two poster fields; availability_message remains null.
     */
    constructor(__id: String, _meta_description: String, _name: String, _slug: String, _show_poster: String?, _show_detail_poster: String?) {
        this._id = __id;
        this.meta_description = _meta_description;
        this.name = _name;
        this.slug = _slug;
        this.show_poster = _show_poster;
        this.show_detail_poster = _show_detail_poster;
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps the serialized class identifier explicit.
         */
        private const val serialVersionUID = 1L
    }
}
