/*
 * A map location parsed from JSON, whose coordinates are read as strings under the keys "la" and
 * "lo". Visitors reach it through `visitLocation`.
 */
package ui.element;

import app.text.TextViewUtils;
import ui.model.Element;
import org.json.JSONException;
import org.json.JSONObject;
import ui.visitor.ElementVisitor;

public class LocationElement extends Element
{



	@Override
	public void accept(ElementVisitor visitor)
	{
		visitor.visitLocation(this);
	}

	public float getLatitude()
	{
		return this.latitude;
	}
	
	public float getLongitude()
	{
		return this.longitude;
	}

	private float latitude;
	private float longitude;

	public LocationElement(JSONObject json) throws JSONException
	{
		super(json);
		// Both keys are required. A missing one throws `JSONException` before either field is set.
		String latitudeStr = json.getString("la");
		String longtitudeStr = json.getString("lo");

		// The value is converted with `toFloatOrDefault`, passing 0.0f as the fallback.
		// Unparseable input therefore can look like a real 0 coordinate.
		this.latitude = TextViewUtils.toFloatOrDefault(latitudeStr, 0.0f);
		this.longitude = TextViewUtils.toFloatOrDefault(longtitudeStr, 0.0f);
	}
	
	public String toString()
	{
		String retVal = this.getClass().getSimpleName() + " - ";
		retVal += this.latitude + " : " + this.longitude;
		retVal += " \n";
		
		return retVal;
	}
	
}
