/*
 * Bundles several child requests into one POST to the fixed "composite" path and splits the reply
 * back out to the children. `execute` first calls the subclass's `prepareRequests`. In sequential
 * mode it signs each child, tries its cache, and moves cached children to `finishedRequests`. If
 * nothing is left to send, `tryLoadFromCache` merges the cached results locally. Otherwise the
 * base `execute` sends a "param" field holding a JSON array of each child's url and data.
 * `parseResponse` then hands element i of the reply's "data" array to the i-th remaining child.
 * For every child, `dispatchResult` runs on the parsing thread and `combine` runs on the main
 * thread.
 */
package cn.torvolix.network.base;

import android.content.Context;

import cn.torvolix.bean.BaseDataBean;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.network.base.interfaces.MainThreadPoster;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同时发起多个请求的组合请求
 *
 * @param <T> 对应的数据对象类型，需要继承{@link BaseDataBean}
 */
public abstract class CompositeRequest<T extends BaseDataBean> extends NetworkRequest<T> {
	/**
	 * Children still to be sent; their order must match the reply, because `parseResponse` gives
	 * element i of "data" to `requests.get(i)`.
	 */
	public List<NetworkRequest> requests = new ArrayList<>();
	/**
	 * When non-empty, only these children decide the combined code and msg; when empty, any
	 * failing child does.
	 */
	public List<NetworkRequest> requiredRequests = new ArrayList<>();
	/**
	 * Children answered from cache in sequential mode; they are left out of the POST but still
	 * dispatched after the network results.
	 */
	public List<NetworkRequest> finishedRequests = new ArrayList<>();

	/**
	 * Runs `combine` on the main thread and swallows its exceptions, so one failing combine does
	 * not stop the others.
	 */
	private void postResult(final EntityResponseBean<T> response, final NetworkRequest request,
							final EntityResponseBean requestResponse, final int position) {
		MainThreadPoster.postToMain(new Runnable() {
			@Override
			public void run() {
				try {
					combine(response, request, requestResponse, position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public abstract void combine(EntityResponseBean<T> response, NetworkRequest request,
						  EntityResponseBean requestResponse, int position);

	@Override
	public void signParams() {
		// A fresh builder drops fields from an earlier signing, so executing again does not
		// duplicate "param" or "api_sign".
		formBuilder = new FormBody.Builder();
		try {
			StringBuilder builder = new StringBuilder();
			List<JSONObject> params = new ArrayList<>();

			builder.append("apiKey").append('=').append("YOUR_API_KEY").append("&");

			// 汇总各子请求的地址与参数
			for (NetworkRequest request : requests) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("url", request.getUrl());
				// Fills the child's `jsonParams`, which the next line reads; it also adds fields
				// to the child's own form builder.
				request.buildFormFields(); // 分别构建内层参数
				jsonObject.put("data", request.jsonParams);
				params.add(jsonObject);
			}
			// The signed string holds the same serialized array that is posted as "param";
			// `appendSign` then adds "/composite", the token and the salt.
			builder.append("param").append('=').append(params.toString()).append("&");
			appendSign(builder);
			formBuilder.add("param", params.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean tryLoadFromCache() {
		// Merges only when no child is left to send; `execute` calls it once every child came from
		// cache.
		if (requests.isEmpty()) {
			EntityResponseBean<T> response = new EntityResponseBean<>();
			fillDataType(response);
			for (NetworkRequest request : finishedRequests) {
				if (requiredRequests.contains(request)) {
					response.code = request.response.code;
					response.msg = request.response.msg;
					// 必需请求失败则整体失败
					if (!request.isSuccess(response)) {
						// Returning before `handleResponse` means neither the success nor the
						// error callback is posted for the composite.
						return false;
					}
				}
				dispatchResult(response, request, request.response, request.index);
				postResult(response, request, request.response, request.index);
			}
			// An empty json string keeps `handleResponse` from caching the merged result.
			return handleResponse("", response, false);
		}
		return false;
	}

	@Override
	public NetworkRequest setContext(Context context) {
		for (NetworkRequest request : requests) {
			request.setContext(context);
		}
		return super.setContext(context);
	}

	@Override
	public void execute() {
		// The subclass must fill `requests` here; if it stays empty, nothing is sent and no
		// callback fires.
		prepareRequests();
		if (requests.isEmpty()) {
			return;
		}
		if (sequential) {
			int i = 0;
			Iterator<NetworkRequest> iterator = requests.iterator();
			while (iterator.hasNext()) {
				NetworkRequest request = iterator.next();
				request.signParams();
				request.sequential = true;
				// Indexes are assigned before cached children are removed. Example: with three
				// children and the second cached, `requests` keeps indexes 0 and 2 and
				// `finishedRequests` holds 1.
				request.index = i++;
				if (request.tryLoadFromCache()) {
					// Removing through the iterator avoids a ConcurrentModificationException while
					// looping.
					iterator.remove();
					finishedRequests.add(request);
				}
			}
		}
		if (requests.isEmpty()) {
			// 所有请求都已从缓存取得结果，直接合并
			tryLoadFromCache();
		} else {
			// The base `execute` calls this class's `signParams` and `tryLoadFromCache`; the
			// latter returns false while children remain, so the composite POST is sent.
			super.execute();
		}
	}

	public abstract void prepareRequests();

	@Override
	public EntityResponseBean<T> parseResponse(String json) {
		EntityResponseBean<T> response = new EntityResponseBean<>();
		try {
			JSONObject jsonObject;
			fillDataType(response);
			// Starts as success, so with no required children only a failing child overwrites it,
			// and the last failing child's code wins.
			response.code = 100000;
			jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("data");
			int count = requests.size();
			for (int i = 0; i < count; i++) {
				NetworkRequest request = requests.get(i);
				// The child also runs its own success or error handling and caches its element,
				// because it is passed fromCache = false.
				request.handleJson(array.getString(i), false);
				EntityResponseBean requestResponse = request.response;
				if (requiredRequests.isEmpty()) {
					// 如果哪次请求失败了，整个组合请求就失败了
					if (!isSuccess(requestResponse)) {
						response.code = requestResponse.code;
						response.msg = requestResponse.msg;
					} else {
						if (isSuccess(response)) {
							isSuccess(requestResponse);
						}
					}
				} else {
					// 只看必需请求的结果
					if (requiredRequests.contains(request)) {
						response.code = requestResponse.code;
						response.msg = requestResponse.msg;
						// 必需请求失败则停止处理
						if (!request.isSuccess(response)) {
							// Stopping here skips dispatch for this and all later network
							// children, though cached children are still dispatched below.
							break;
						}
					}
				}
				// In sequential mode the loop index no longer matches the original position. In
				// the example above, the child with index 2 sits at i = 1, so its stored index is
				// used instead.
				dispatchResult(response, request, requestResponse, sequential ? request.index : i);
				postResult(response, request, requestResponse, sequential ? request.index : i);
			}
			for (NetworkRequest request : finishedRequests) {
				dispatchResult(response, request, request.response, request.index);
				postResult(response, request, request.response, request.index);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Uses -2, the same parse-error code as `NetworkRequest.parseResponse`.
			response.code = -2;
			response.msg = "数据解析出错";
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
		}
		return response;
	}


	/**
	 * Creates each type argument that `GenericType` reports, using its no-arg constructor, and
	 * stores it as `data` if it is a `BaseDataBean`. A non-Class argument or a failed construction
	 * is only printed.
	 */
	public void fillDataType(final EntityResponseBean<T> response) {
		GenericType.forEachTypeArgument(getClass(), new GenericType.TypeVisitor() {
			@Override
			public void visit(Type argType) {
				try {
					Class clazz = (Class) argType;
					Object object = clazz.newInstance();
					if (object instanceof BaseDataBean) {
						response.data = (T) object;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public abstract void dispatchResult(EntityResponseBean<T> result, NetworkRequest request,
										   EntityResponseBean response, int position);

	@Override
	public final String getPath() {
		// Final, so every composite signs "/composite" and posts to the same endpoint.
		return "composite";
	}

}
