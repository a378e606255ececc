/*
 * Declares one method that turns a SearchLambdaFactory into a ContentNode.
 */
package app.ui.factory;

import search.SearchLambdaFactory;

public interface ContentFactory {
    ContentNode create(SearchLambdaFactory lambdaFactory);
}
