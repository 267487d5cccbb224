/*
 * A labeled text element that adds required "text" and an optional "style" to what
 * `LabeledElement` parses. Visitors reach it through `visitText`.
 */
package ui.element;

import ui.model.LabeledElement;
import org.json.JSONException;
import org.json.JSONObject;
import ui.visitor.ElementVisitor;

public class TextElement extends LabeledElement
{
	private String text;
	private TextStyle style;

	@Override
	public void accept(ElementVisitor visitor)
	{
		visitor.visitText(this);
	}

	public TextElement(JSONObject labeledElement) throws JSONException
	{
		super(labeledElement);
		// A missing "text" throws and aborts construction.
		this.text = labeledElement.getString("text");
		JSONObject styleObj = labeledElement.optJSONObject("style");
		// A null `styleObj` yields a style with all defaults.
		this.style = new TextStyle(styleObj);
	}
	
	public TextStyle getStyle()
	{
		return this.style;
	}
	
	public String getText()
	{
		return this.text;
	}
	
	public String toString()
	{
		String retVal = this.getClass().getSimpleName() + " - ";
		retVal += this.text +  "\n";
		return retVal;
	}

}
