/*
 * Parses an optional JSON style object into display attributes. Any key that is absent or invalid
 * keeps its default: false for bold and italic, null for the colors and radius, and small for the
 * size.
 */
package ui.element;

import app.text.ColorUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TextStyle
{
	private boolean bold = false;
	private boolean italic = false;

	/**
	 * `resetDefaults` leaves `color` alone, so null here is its only default.
	 */
	private Integer color = null ;
	private Integer backgroundColor ;
	private Integer borderColor;
	private Integer borderRadius ;

	
	public enum FontSize { 
		small,
		medium,
		large
	};
	private FontSize size ;
		

	  // =================================================================
	  // public
	  // =================================================================
	public TextStyle(JSONObject jsonObject)
	{		
		// Defaults are applied first so the null-object branch and each failed key fall back to
		// the same values.
		resetDefaults();
		
		if( null != jsonObject )
		{
			this.bold       = jsonObject.optBoolean("bold",false);
			this.italic     = jsonObject.optBoolean("italic",false);

			// A missing key throws `JSONException`, which is swallowed, so the field stays null.
			try { this.color           = ColorUtils.parseColor(jsonObject.getString("color")) ; } catch (JSONException e){}

			try { this.backgroundColor = ColorUtils.parseColor(jsonObject.getString("background-color")) ; } catch (JSONException e){}

			try { this.borderColor = ColorUtils.parseColor(jsonObject.getString("border-color")) ; } catch (JSONException e){}
			
			try {
				// A missing or non-integer value leaves `borderRadius` null.
				this.borderRadius = jsonObject.getInt("border-radius");
			}
			catch (JSONException e){}
	
			try
			{
				// The value is lower-cased before lookup, so "Large" maps to `large`. An unknown
				// value such as "huge" throws `IllegalArgumentException`, and the catch then sets
				// `small`.
				this.size = FontSize.valueOf(jsonObject.getString("size").toLowerCase());
			}
			catch(IllegalArgumentException| JSONException e)
			{	
				this.size = FontSize.small; 
			}
		}
	}


	public Integer getBackgroundColor()
	{
		return this.backgroundColor;
	}

	public Integer getBorderColor() { return this.borderColor; }

	public Integer getBorderRadius()
	{
		return this.borderRadius;
	}
	
	public FontSize getSize()
	{
		return this.size ;
	}

	public Integer getColor()
	{
		return this.color;
	}
	
	public boolean isBold()
	{
		return this.bold;
	}
	
	public boolean isItalic()
	{
		return this.italic;
	}


	// =================================================================
	// protected
	// =================================================================
	protected void resetDefaults()
	{
		this.bold = false;
		this.italic = false;

		this.backgroundColor = null;
		this.borderColor = null;
		this.size = FontSize.small;
		this.borderRadius = null;
	}
}
