package com.melbeno.sociax.unit;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * 提供JSON序列化相关方法
 */
public final class JsonSerializer {

	/**
	 * 将对象序列化为JSON格式字符串 <br>
	 * 
	 * 可用于需要将提交的参数转换为JSON格式，或者其他JSON相关的操作。
	 */
	public static String toJson(Object obj) {

		// A fresh stringer per call, so each result is one complete JSON value with no shared
		// state between calls.
		JSONStringer jsonStringer = new JSONStringer();

		writeValue(jsonStringer, obj);
		return jsonStringer.toString();
	}

	/**
	 * 将一个对象序列化为JSON串 <br>
	 * 一般类型直接输出值，数组和集合输出为JSON数组，POJO输出其public字段。
	 */
	private static void writeValue(JSONStringer jsonStringer, Object obj) {
		// 如果参数为NULL, 则输出json格式的null
		if (obj == null || JSONObject.NULL.equals(obj)) {
			// A JSONObject.NULL sentinel and a Java null both come out as the JSON literal null.
			try {
				jsonStringer.value(null);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else {

			// 获得参数的类型
			Class<? extends Object> objClass = obj.getClass();
			// 可以作为json键值对值的类型
			boolean canDirect = (objClass != null && (boolean.class
					.isAssignableFrom(objClass) || Boolean.class
					.isAssignableFrom(objClass)))
					|| isNumberType(objClass) || obj instanceof Enum || obj instanceof JSONObject
					|| (objClass != null && (String.class
							.isAssignableFrom(objClass)
							|| char.class.isAssignableFrom(objClass) || Character.class
							.isAssignableFrom(objClass)));

			// 如果参数属于POJO类型的
			if (!canDirect && !isArray(objClass) && !isCollection(objClass)) {
				// Anything that is not a boolean, number, string, char, enum, JSONObject, array or
				// collection is written as an object of its public fields, including inherited ones;
				// private fields are never written.
				try {
					jsonStringer.object(); // 设置开始
					// 获取该类的public字段(包括从父类继承的字段)
					Field[] fields = obj.getClass().getFields();
					for (Field field : fields) {
						// 用jsonStringer处理所有字段， 先获取字段对应的值
						Object fieldValue = field.get(obj);
						// 以字段名作为键值对的key
						jsonStringer.key(field.getName());
						// 递归写字段的值
						writeValue(jsonStringer, fieldValue);
					}

					// 设置结束
					jsonStringer.endObject();
				} catch (Exception e) {
					// A failure part way leaves the object unclosed, so later writes or toString
					// may yield incomplete JSON rather than an exception to the caller.
					e.printStackTrace();
				}

				// 如果参数属于数组类型
			} else if (isArray(objClass)) {
				try {

					jsonStringer.array(); // 数组开始
					// 输出数组中的每个元素
					for (int i = 0; i < Array.getLength(obj); i++) {
						// Array.get boxes primitive elements, so int[] and Object[] both recurse
						// through the same path.
						Object arrayElement = Array.get(obj, i);
						writeValue(jsonStringer, arrayElement);
					}

					jsonStringer.endArray(); // 结束
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 若参数为集合类型
			else if (isCollection(objClass)) {

				// 获取集合
				Collection<?> collection = (Collection<?>) obj;
				try {
					jsonStringer.array(); // 集合开始

					// 遍集合的对象， 递归处理
					for (Object collectionItem : collection) {
						writeValue(jsonStringer, collectionItem);
					}

					jsonStringer.endArray(); // 结束
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Booleans, numbers, strings, chars, enums and JSONObjects reach here; a Character is
				// passed as is to JSONStringer.value, which writes an enum as its toString.
				try {
					jsonStringer.value(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Covers primitive number classes and every Number subclass, such as BigDecimal; char is not
	 * counted here.
	 */
	public static boolean isNumberType(Class<?> clazz) {
		return clazz != null
				&& (byte.class.isAssignableFrom(clazz)
						|| short.class.isAssignableFrom(clazz)
						|| int.class.isAssignableFrom(clazz)
						|| long.class.isAssignableFrom(clazz)
						|| float.class.isAssignableFrom(clazz)
						|| double.class.isAssignableFrom(clazz) || Number.class
							.isAssignableFrom(clazz));
	}

	/**
	 * 判断类型是否为数组类型
	 */
	public static boolean isArray(Class<?> objClass) {

		return objClass != null && objClass.isArray();
	}

	/**
	 * 判断类型是否为集合类型
	 */
	public static boolean isCollection(Class<?> clazz) {

		// Only Collection subtypes count; a Map is not a Collection and is written as a POJO of
		// its public fields.
		return clazz != null && Collection.class.isAssignableFrom(clazz);
	}

}
