/*
 * Stores one cookie as URI text, name and value, parses and writes them as "uriText=name=value",
 * and passes them between Android components as a Parcelable. Each constructor sets uriText before
 * building uri from it, and the parcel carries only the three strings, so uri is rebuilt on read.
 */
package cookie

import android.os.Parcel
import android.os.Parcelable
import java.net.URI

class Cookie : Parcelable {
    private val uriText: String?
    private val name: String?
    private val value: String?
    private val uri: URI

    // Parses text of the form "uriText=name=value".
    constructor(passwordString: String) {
        // With a limit of 3, everything after the second "=" stays in the value.
        val ss: Array<String> = "=".toRegex().split(passwordString, 3).toTypedArray()
        // Input with no "=" splits into one part, so all of it becomes uriText, and name and value
        // are empty.
        if (ss.size < 2) {
            this.uriText = ss[0]
            this.name = ""
            this.value = ""
        } else {
            uriText = ss[0]
            name = ss[1]
            value = ss.getOrElse(2) { "" }
        }
        uri = URI.create(uriText)
    }

    constructor(uriText: String?, name: String?, value: String?) {
        this.uriText = uriText
        this.name = name
        this.value = value
        uri = URI.create(uriText)
    }

    private constructor(`in`: Parcel) { // for theCREATOR below
        // Reads in the order writeToParcel writes: URI text, then name, then value.
        uriText = `in`.readString()
        name = `in`.readString()
        value = `in`.readString()
        uri = URI.create(uriText)
    }

    fun toNameValue(): String {
        return "$name=$value"
    }

    fun toFullString(): String {
        // The string constructor parses this back into the same three parts only when name
        // contains no "=".
        return "$uriText=$name=$value"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uriText)
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cookie?> = object : Parcelable.Creator<Cookie?> {
            override fun createFromParcel(`in`: Parcel): Cookie? {
                return Cookie(`in`)
            }

            override fun newArray(size: Int): Array<Cookie?> {
                return arrayOfNulls(size)
            }
        }
    }
}
