{
  "success": 1
}
