<!DOCTYPE html>
<html lang="en">
<head>
  <meta charset="utf-8">
  <title>Login code</title>
</head>
<body>
<h1>Login code</h1>
<p>Copy this code into your application:</p>
<input id="code" type="text" readonly value="${code}">
</body>
</html>
