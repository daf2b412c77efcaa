// Stand-in for the Facebook SDK (a sign-in service): the callers read the JSON object beside it.
package com.facebook;

public class GraphResponse {
}
