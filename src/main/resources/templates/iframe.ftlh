<!DOCTYPE html>
<html lang="en">
<head>
  <meta charset="utf-8">
  <title>Login status</title>
</head>
<body>
<script>
  var initUrl = "${initUrl?js_string?no_esc}";
  var cookieName = "${cookieName?js_string?no_esc}";
  var initialized = {};

  function sessionOfCookie() {
    var cookies = document.cookie.split(";");
    for (var i = 0; i < cookies.length; i++) {
      var cookie = cookies[i].trim();
      if (cookie.indexOf(cookieName + "=") === 0) {
        return cookie.substring(cookieName.length + 1);
      }
    }
    return "";
  }

  function answer(event, sessionState) {
    var session = sessionOfCookie();
    event.source.postMessage(session !== "" && session === sessionState ? "unchanged" : "changed", event.origin);
  }

  window.addEventListener("message", function (event) {
    var parts = typeof event.data === "string" ? event.data.split(" ") : [];
    if (parts.length !== 2 || parts[0] === "") {
      event.source.postMessage("error", event.origin);
      return;
    }
    var key = parts[0] + " " + event.origin;
    if (initialized[key]) {
      answer(event, parts[1]);
      return;
    }
    var url = initUrl + "?client_id=" + encodeURIComponent(parts[0]) + "&origin=" + encodeURIComponent(event.origin);
    fetch(url, {credentials: "include"}).then(function (response) {
      if (response.status !== 204) {
        throw new Error("init failed");
      }
      initialized[key] = true;
      answer(event, parts[1]);
    }).catch(function () {
      event.source.postMessage("error", event.origin);
    });
  });
</script>
</body>
</html>
