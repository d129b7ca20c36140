<!DOCTYPE html>
<html lang="en">
<head>
  <meta charset="utf-8">
  <title>Log in to ${realm}</title>
  <link rel="stylesheet" href="${stylesheetUrl}">
</head>
<body>
<main>
  <h1>Log in to ${realm}</h1>
  <p>Client: ${clientId}</p>
  <form method="post" action="${authenticationUrl}">
    <input type="hidden" name="session_id" value="${sessionId}">
    <label for="username">User name</label>
    <input id="username" name="username" type="text" autofocus>
    <label for="roles">Roles (comma-separated)</label>
    <input id="roles" name="roles" type="text">
    <button type="submit">Log in</button>
  </form>
</main>
</body>
</html>
