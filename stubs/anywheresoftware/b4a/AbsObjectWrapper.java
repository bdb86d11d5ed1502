// Stand-in for the B4A runtime's AbsObjectWrapper: holds the Android object that a wrapper stands for.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public AbsObjectWrapper() {
	}

	public AbsObjectWrapper(T object) {
		this.object = object;
	}

	/**
	 * Null when unset; B4A's wrapper throws instead.
	 */
	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}
}
