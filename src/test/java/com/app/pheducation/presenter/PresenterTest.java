package com.app.pheducation.presenter;

import com.app.pheducation.AppTest;
import com.app.pheducation.base.App;


import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;


/** A presenter test: its view puts what the presenter hands it in got; await takes it out. */
public abstract class PresenterTest extends AppTest {
    final Map<String, Object> got = new HashMap<>();

    static App app() {
        return App.ourInstance;
    }

    static <T> List<String> map(List<T> list, Function<T, String> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    <T> T await(String key) {
        waitFor(() -> got.containsKey(key));
        return (T) got.remove(key);
    }
}
