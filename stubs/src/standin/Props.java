/* Stand-in of the server: keeps whatever a setX call gives, and hands it back on getX, isX or hasX. */
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Props implements InvocationHandler {
	public final Map<String, Object> map = new TreeMap<String, Object>();

	public Object invoke(Object self, Method m, Object[] args) {
		String n = m.getName();
		if (m.getDeclaringClass() == Object.class) {
			return n.equals("equals") ? self == args[0] : n.equals("hashCode") ? System.identityHashCode(self) : map.toString();
		}
		if (n.startsWith("set") && args != null && args.length == 1) {
			map.put(n.substring(3), args[0]);
			return m.getReturnType() == boolean.class ? true : null;
		}
		// addEnchant stores nothing here, and an unset getEnchants gives null where Bukkit gives
		// an empty map.
		Object v = map.get(n.replaceFirst("^(get|is|has)", ""));
		Class<?> r = m.getReturnType();
		if (v != null) {
			return v;
		} else if (r == boolean.class) {
			return false;
		} else if (r == int.class) {
			return 0;
		} else if (r == float.class) {
			return 0f;
		} else if (r == double.class) {
			return 0d;
		} else if (r.isEnum()) {
			return r.getEnumConstants()[0];
		}
		return r == ItemStack.class ? new ItemStack(Material.AIR) : null;
	}
}
