/*
 * Stand-in for say.json.JSONObject (served by no registry): the members that LocalInfoBuilder and
 * the agent call, handed on to org.json.
 */
package say.json;

import org.json.JSONException;

public class JSONObject {

	private final org.json.JSONObject json = new org.json.JSONObject();

	public JSONObject put(String name, Object value) {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
