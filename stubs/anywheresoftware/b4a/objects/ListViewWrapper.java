// Stand-in for the B4A runtime's ListViewWrapper: a list with one line of text an item.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> items() {
		ListView list = getObject();
		if (list.getAdapter() == null)
			list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_1));
		return (ArrayAdapter<String>) list.getAdapter();
	}

	public void AddSingleLine(String text) {
		items().add(text);
	}

	public void Clear() {
		items().clear();
	}

	public void Invalidate() {
		getObject().invalidateViews();
	}
}
