/*
 * Drives PagedListPresenter through a subclass whose request() records pageIndex and takes the
 * next queued Observable, so each test sets the answers in order. Results are read from a
 * ViewRecorder for ListView2: setEmpty, setLoadMoreEnabled, appendItems and showLoadMoreError.
 */
package com.quavavan.client.mvp;

import com.quavavan.client.TestServer;
import com.quavavan.client.ViewRecorder;
import com.quavavan.client.bean.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PagedListPresenterTest {

    private final ViewRecorder view = new ViewRecorder();
    /**
     * Answers are served first in, first out, and each test queues exactly as many as the requests
     * it causes: 2 in the first test, 3 in the second.
     */
    private final Deque<Observable<Response<List<String>>>> answers = new ArrayDeque<>();
    private final List<Integer> requestedPages = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private final PagedListPresenter<ListView2<String>, String> presenter =
            new PagedListPresenter<ListView2<String>, String>(RuntimeEnvironment.getApplication(), view.of(ListView2.class)) {
                @Override
                public Observable<Response<List<String>>> request() {
                    // pageIndex is read when each request is made, so the list shows which page
                    // was asked for: [1, 2], or [1, 2, 2] when page 2 fails and is asked for
                    // again.
                    requestedPages.add(pageIndex);
                    return answers.poll();
                }
            };

    /**
     * A response whose data holds size copies of the same string.
     */
    private static Observable<Response<List<String>>> page(int size) {
        Response<List<String>> response = new Response<>();
        response.data = new ArrayList<>(Collections.nCopies(size, "goods"));
        return Observable.just(response);
    }

    @Test
    public void aFullPageOpensTheNextAndAShortPageEndsTheList() {
        // A first page of 10 is treated as full, so loading more is enabled; a second page of 4 is
        // short, so it is turned off.
        answers.add(page(10));
        answers.add(page(4));
        presenter.loadFirstPage();
        TestServer.idleUntil(() -> view.calls.contains("setLoadMoreEnabled"));
        assertEquals(true, view.last("setLoadMoreEnabled"));
        assertEquals(false, view.last("setEmpty"));

        presenter.loadNextPage();
        TestServer.idleUntil(() -> view.calls.contains("appendItems"));
        // appendItems gets the whole list, 10 + 4 = 14, not just the 4 new items.
        assertEquals(14, ((List<?>) view.last("appendItems")).size());
        assertEquals(false, view.last("setLoadMoreEnabled"));
        assertEquals(Arrays.asList(1, 2), requestedPages);
    }

    @Test
    public void anEmptyFirstPageShowsTheEmptyStateAndAFailedPageIsAskedForAgain() {
        // An empty first page must show the empty state and keep loading more off.
        answers.add(page(0));
        presenter.loadFirstPage();
        TestServer.idleUntil(() -> view.calls.contains("setEmpty"));
        assertEquals(true, view.last("setEmpty"));
        assertEquals(false, view.last("setLoadMoreEnabled"));

        // The failed load must not move the page on: the retry asks for page 2 again, and the list
        // ends at 0 + 3 = 3 items.
        answers.add(Observable.<Response<List<String>>>error(new RuntimeException("网络不可用")));
        answers.add(page(3));
        presenter.loadNextPage();
        TestServer.idleUntil(() -> view.calls.contains("showLoadMoreError"));
        presenter.loadNextPage();
        TestServer.idleUntil(() -> view.calls.contains("appendItems"));
        assertEquals("网络不可用", ((Throwable) view.last("showLoadMoreError")).getMessage());
        assertEquals(Arrays.asList(1, 2, 2), requestedPages);
        assertEquals(3, presenter.getItems().size());
    }
}
