/*
 * Builds an action list item from JSON: a required title, a style class defaulting to "text", and
 * a text style. It records whether any click action has type "link". Visitors reach it through
 * `visitAction`.
 */
package ui.element;

import elements.ListItem;
import ui.model.Element;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import ui.visitor.ElementVisitor;

public class ActionElement extends Element implements ListItem
{
	private String styleClass ;
	private String title;
	private TextStyle style;
	private boolean hasLinkAction;

	@Override
	public void accept(ElementVisitor visitor)
	{
		visitor.visitAction(this);
	}

	public ActionElement(JSONObject object) throws JSONException
	{
		super(object);
		this.styleClass = "text";
		// A missing "title" throws `JSONException`. A non-string value fails the cast.
		title = (String)object.get("title");
		
		if (object.has("class"))
		{
			this.styleClass = object.getString("class");
		}
		
		JSONObject styleObj = object.optJSONObject("style");

		// A missing or non-object "style" gives null here, and the style then keeps its defaults.
		style = new TextStyle(styleObj);
		
		JSONObject clickObject = object.optJSONObject("click");
		
		if (clickObject != null)
		{
			JSONArray actions = clickObject.optJSONArray("actions");
			if (actions != null)
			{
				// The scan stops at the first "link" action. The early return is safe only because
				// nothing follows the loop.
				for (int i = 0; i < actions.length(); i++){
					JSONObject action = actions.getJSONObject(i);
					// An action without a "type" throws and aborts construction.
					if ("link".equals(action.getString("type"))){
						this.hasLinkAction = true;
						return;
					}
				}
			}
		}
		
		
	}

	public String getStyleClass()
	{
		return styleClass;
	}

	public TextStyle getStyle()
	{
		return style;
	}

	public String getTitle()
	{
		return title;
	}
	
	public boolean hasLinkAction()
	{
		return hasLinkAction;
	}
	
	public String toString()
	{
		String retVal = this.getClass().getSimpleName() + " - ";
		retVal += this.title +  "\n";
		return retVal;
	}

}
