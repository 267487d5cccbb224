/*
 * An image element parsed from JSON, with a required URL and an optional caption. Visitors reach
 * it through `visitImage`.
 */
package ui.element;

import ui.model.Element;
import org.json.JSONException;
import org.json.JSONObject;
import ui.visitor.ElementVisitor;

public class ImageElement extends Element
{
	private String url;
	private String caption;

	@Override
	public void accept(ElementVisitor visitor)
	{
		visitor.visitImage(this);
	}
	
	public ImageElement(JSONObject main) throws JSONException
	{
		super(main);
		this.url = main.getString("url");
		// `optString` yields an empty string when "caption" is absent, so `toString` never prints
		// null for it.
		this.caption = main.optString("caption");
	}
	
	public String getUrl()
	{
		return this.url;
	}
	
	public String toString()
	{
		String retVal = this.getClass().getSimpleName() + " - ";
		retVal += "Caption:" + this.caption + ", ";
		retVal += "Url: " + this.url;
		return retVal;
	}
}
