// Stand-in for the WiEngine engine's TargetSelector: a public method of a target, found by "name(float,Object,int,boolean)", called with fixed arguments.
package com.wiyun.engine.utils;

import java.lang.reflect.Method;

public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.args = args;
		int open = signature.indexOf('(');
		String list = signature.substring(open + 1, signature.indexOf(')')).trim();
		String[] names = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			types[i] = switch (names[i].trim()) {
				case "float" -> float.class;
				case "int" -> int.class;
				case "boolean" -> boolean.class;
				case "Object" -> Object.class;
				default -> throw new IllegalArgumentException("Unknown parameter type in " + signature);
			};
		}
		try {
			method = target.getClass().getMethod(signature.substring(0, open).trim(), types);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	public void invoke() {
		call(args);
	}

	/** Invokes with the first float parameter replaced by delta (a Timer's tick). */
	public void invoke(float delta) {
		Object[] a = args.clone();
		Class<?>[] types = method.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			if (types[i] == float.class) {
				a[i] = delta;
				break;
			}
		}
		call(a);
	}

	private void call(Object[] a) {
		try {
			method.invoke(target, a);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
